package fr.pcsoft.wdjava.ui.dessin.shader;

import android.graphics.Shader;

/** A brush's shader (a gradient or a pattern), released with the brush. */
public class ShaderSource {
	private Shader shader;

	public ShaderSource( Shader shader ) {
		this.shader = shader;
	}

	public Shader getShader() {
		return this.shader;
	}

	public void release() {
		// After this getShader() gives null, so a brush must check before applying it.
		this.shader = null;
	}
}
