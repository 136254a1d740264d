/*
 * Lookup tables that turn LengthUnit and ItemKind constants into fixed case numbers, indexed by
 * each constant's ordinal. Constants that are not listed keep Java's default 0. Each assignment is
 * wrapped so that a constant missing from the enum at run time leaves its slot unset instead of
 * failing class initialization.
 */
package fr.pcsoft.wdjava.ui.svg;

class SvgEnumMaps {
	/**
	 * Sized from the live enum, so every ordinal is a valid index; units run 1 (in) to 9
	 * (percent).
	 */
	static final int[] uiUnitOrdinals = new int[LengthUnit.values().length];
	static {
		try { uiUnitOrdinals[LengthUnit.in.ordinal()]      = 1; } catch (NoSuchFieldError e) {}
		try { uiUnitOrdinals[LengthUnit.cm.ordinal()]      = 2; } catch (NoSuchFieldError e) {}
		try { uiUnitOrdinals[LengthUnit.mm.ordinal()]      = 3; } catch (NoSuchFieldError e) {}
		try { uiUnitOrdinals[LengthUnit.pt.ordinal()]      = 4; } catch (NoSuchFieldError e) {}
		try { uiUnitOrdinals[LengthUnit.pc.ordinal()]      = 5; } catch (NoSuchFieldError e) {}
		try { uiUnitOrdinals[LengthUnit.px.ordinal()]      = 6; } catch (NoSuchFieldError e) {}
		try { uiUnitOrdinals[LengthUnit.em.ordinal()]      = 7; } catch (NoSuchFieldError e) {}
		try { uiUnitOrdinals[LengthUnit.ex.ordinal()]      = 8; } catch (NoSuchFieldError e) {}
		try { uiUnitOrdinals[LengthUnit.percent.ordinal()] = 9; } catch (NoSuchFieldError e) {}
	}

	/**
	 * Covers only geometry, gradient and link attributes, numbered 1 to 20; any other ItemKind,
	 * such as offset, maps to 0.
	 */
	static final int[] attrOrdinals = new int[ItemKind.values().length];
	static {
		try { attrOrdinals[ItemKind.x.ordinal()]              = 1; } catch (NoSuchFieldError e) {}
		try { attrOrdinals[ItemKind.y.ordinal()]              = 2; } catch (NoSuchFieldError e) {}
		try { attrOrdinals[ItemKind.dx.ordinal()]             = 3; } catch (NoSuchFieldError e) {}
		try { attrOrdinals[ItemKind.dy.ordinal()]             = 4; } catch (NoSuchFieldError e) {}
		try { attrOrdinals[ItemKind.width.ordinal()]          = 5; } catch (NoSuchFieldError e) {}
		try { attrOrdinals[ItemKind.height.ordinal()]         = 6; } catch (NoSuchFieldError e) {}
		try { attrOrdinals[ItemKind.rx.ordinal()]             = 7; } catch (NoSuchFieldError e) {}
		try { attrOrdinals[ItemKind.ry.ordinal()]             = 8; } catch (NoSuchFieldError e) {}
		try { attrOrdinals[ItemKind.cx.ordinal()]             = 9; } catch (NoSuchFieldError e) {}
		try { attrOrdinals[ItemKind.cy.ordinal()]             = 10; } catch (NoSuchFieldError e) {}
		try { attrOrdinals[ItemKind.r.ordinal()]              = 11; } catch (NoSuchFieldError e) {}
		try { attrOrdinals[ItemKind.x1.ordinal()]             = 12; } catch (NoSuchFieldError e) {}
		try { attrOrdinals[ItemKind.y1.ordinal()]             = 13; } catch (NoSuchFieldError e) {}
		try { attrOrdinals[ItemKind.x2.ordinal()]             = 14; } catch (NoSuchFieldError e) {}
		try { attrOrdinals[ItemKind.y2.ordinal()]             = 15; } catch (NoSuchFieldError e) {}
		try { attrOrdinals[ItemKind.gradientUnits.ordinal()]  = 16; } catch (NoSuchFieldError e) {}
		try { attrOrdinals[ItemKind.spreadMethod.ordinal()]   = 17; } catch (NoSuchFieldError e) {}
		try { attrOrdinals[ItemKind.href.ordinal()]           = 18; } catch (NoSuchFieldError e) {}
		try { attrOrdinals[ItemKind.fx.ordinal()]             = 19; } catch (NoSuchFieldError e) {}
		try { attrOrdinals[ItemKind.fy.ordinal()]             = 20; } catch (NoSuchFieldError e) {}
	}
}
