package fr.pcsoft.wdjava.ui.svg;

/** The parser's case numbers: each element and attribute by its place (from 1), 0 for unsupported. */
final class SvgSwitchMaps
{
	static final int[] elementTypes = new int[SvgElementType.values().length];
	static final int[] itemKinds = new int[ItemKind.values().length];

	static
	{
		// the cases 2 and 3 both make an ellipse: from line on, the cases are one further
		for( SvgElementType type : SvgElementType.values() )
		{
			elementTypes[type.ordinal()] = type.ordinal() + ( type.ordinal() < SvgElementType.line.ordinal() ? 1 : 2 );
		}
		elementTypes[SvgElementType.svg.ordinal()] = 19;
		elementTypes[SvgElementType.unsupported.ordinal()] = 18;
		for( ItemKind kind : ItemKind.values() )
		{
			itemKinds[kind.ordinal()] = kind == ItemKind.unsupported ? 0 : kind.ordinal() + 1;
		}
	}
}
