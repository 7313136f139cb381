// Flashed textures: the texel's shape in white, with the current alpha.
precision mediump float;
uniform sampler2D u_Texture;
varying vec4 v_Color;
varying vec2 v_TexCoordinate;

void main() {
	float a = texture2D(u_Texture, v_TexCoordinate).a;
	gl_FragColor = vec4(a, a, a, a) * v_Color.a;
}
