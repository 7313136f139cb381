// Grayed textures: the luminance of the texel, with the current alpha.
precision mediump float;
uniform sampler2D u_Texture;
varying vec4 v_Color;
varying vec2 v_TexCoordinate;

void main() {
	vec4 t = texture2D(u_Texture, v_TexCoordinate);
	float l = dot(t.rgb, vec3(0.299, 0.587, 0.114));
	gl_FragColor = vec4(l, l, l, t.a) * v_Color.a;
}
