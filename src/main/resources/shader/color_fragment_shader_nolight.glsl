// Texture tinted by the current colour; textures are premultiplied, so alpha scales every channel.
precision mediump float;
uniform sampler2D u_Texture;
varying vec4 v_Color;
varying vec2 v_TexCoordinate;

void main() {
	vec4 t = texture2D(u_Texture, v_TexCoordinate);
	gl_FragColor = vec4(t.rgb * v_Color.rgb, t.a) * v_Color.a;
}
