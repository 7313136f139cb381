// One colour for the whole shape, set by GlRenderer through the a_Color uniform.
precision mediump float;
uniform vec4 a_Color;

void main() {
	gl_FragColor = vec4(a_Color.rgb * a_Color.a, a_Color.a);
}
