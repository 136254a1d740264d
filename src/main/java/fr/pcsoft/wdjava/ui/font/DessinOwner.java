package fr.pcsoft.wdjava.ui.font;

/** A font, whole (CachedFont) or partial (StyleFont): name, size and style. */
public interface DessinOwner
{
	String getName();

	int getSize();

	/**
	 * The styles as flags; the is* tests each read one style.
	 */
	int getStyleFlags();

	boolean isBold();

	boolean isItalic();

	boolean isUnderline();

	boolean isStrike();

	/** True for a partial font, which resolves against a style chain. */
	boolean isMutable();
}
