/*
 * Stores a radial gradient's centre, radius and focal point as Dimensions, set by the parser
 * through setAttribute. Only cx, cy, r, fx and fy are accepted; other kinds are logged by name.
 * release frees and nulls each stored Dimension after the styled element's own state.
 */
package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class SvgRadialGradient extends SvgStyledElement {
		private static final String[] strings = {decrypt(toChars("")),decrypt(toChars(""))};
		public Dimension centerX				= null;
		public Dimension centerY				= null;
		public Dimension radius					= null;
		public Dimension focalX					= null;
		public Dimension focalY					= null;

		// Decodes an obfuscated string constant.
		private static String decrypt(char[] encrypted)
		{
		    int n = encrypted.length;
		    int i = 0;
		    for (; i < n; i++) {
		        char c = encrypted[i];
		        encrypted[i] = (char) (c ^ (
		                (i % 5 == 0) ? 101 :
		                        (i % 5 == 1) ? 6 :
		                                (i % 5 == 2) ? 107 :
		                                        (i % 5 == 3) ? 55 :
		                                                102
		        ));
		    }
		    return new String(encrypted).intern();
		}

		private static char[] toChars(String str)
		{
		    char[] cs = str.toCharArray();
		    if (cs.length == 1) {
		        cs[0] ^= 102;
		    }
		    return cs;
		}

		@Override
		public void release()
		{
		    super.release();
		    if (centerX != null) {
		        centerX.release();
		        centerX = null;
		    }
		    if (centerY != null) {
		        centerY.release();
		        centerY = null;
		    }
		    if (radius != null) {
		        radius.release();
		        radius = null;
		    }
		    if (focalX != null) {
		        focalX.release();
		        focalX = null;
		    }
		    if (focalY != null) {
		        focalY.release();
		        focalY = null;
		    }
		}

		@Override
		public void setAttribute(ItemKind type, Dimension value) throws SvgParseException
		{
			switch (type)
			{
				case cx:
					centerX = value;
					break;
				case cy:
					centerY = value;
					break;
				case r:
					// Unlike SvgFilter, the sign is checked before assigning, so a negative radius
					// leaves the previous value in place.
					if (value.getValue() < 0)
						throw new SvgParseException(strings[1]);
					radius = value;
					break;
				case fx:
					focalX = value;
					break;
				case fy:
					focalY = value;
					break;
				default:
					DebugLog.log(strings[0] + type.name());
					break;
			}
		}

}
