// Highlighted textures: the texel brought half-way to white (premultiplied, so white is its
// alpha), with the current alpha.
precision mediump float;
uniform sampler2D u_Texture;
varying vec4 v_Color;
varying vec2 v_TexCoordinate;

void main() {
	vec4 t = texture2D(u_Texture, v_TexCoordinate);
	gl_FragColor = vec4(mix(t.rgb, vec3(t.a), 0.5), t.a) * v_Color.a;
}
