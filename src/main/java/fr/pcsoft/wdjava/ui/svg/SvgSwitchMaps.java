package fr.pcsoft.wdjava.ui.svg;

/** The parser's case numbers: each element and attribute by its place (from 1), 0 for unsupported. */
final class SvgSwitchMaps
{
	/** In SvgElementType's order; case 3, a second way to an ellipse, has no tag of its own. */
	static final int[] elementTypes = { 1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 19, 18 };
	/**
	 * Each kind maps to its ordinal plus one (id to 1, fill to 2), and unsupported maps to 0.
	 */
	static final int[] itemKinds = new int[ItemKind.values().length];

	static
	{
		for( ItemKind kind : ItemKind.values() )
		{
			// Computed rather than listed, so the table follows any change in ItemKind's order.
			itemKinds[kind.ordinal()] = kind == ItemKind.unsupported ? 0 : kind.ordinal() + 1;
		}
	}
}
