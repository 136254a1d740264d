/*
 * Fill style backed by a shader source. apply installs the shader and the style alpha on the
 * shared context paint, and the style never reports itself transparent. release frees the shader
 * once and drops it, so apply must not follow release.
 */
package fr.pcsoft.wdjava.ui.dessin.render;

import fr.pcsoft.wdjava.ui.dessin.shader.ShaderSource;

class ShaderStyle extends AlphaStyleBase {
	final DrawContext						context;
	private ShaderSource shader	= null;

	public ShaderStyle( DrawContext context, ShaderSource shader ) {
		super( context );
		this.context = context;
		this.shader = shader;
	}

	@Override
	public boolean isTransparent() {
		return false;
	}

	@Override
	public void apply() {
		this.context.paint.setShader( this.shader.getShader() );
		this.context.paint.setAlpha( this.alpha );
	}

	@Override
	public void release() {
		if( this.shader != null ) {
			this.shader.release();
			this.shader = null;
		}
	}

}
