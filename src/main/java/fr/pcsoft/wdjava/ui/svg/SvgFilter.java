/*
 * Holds a filter element's region (x, y, width, height), its transform and its href, filled in by
 * the parser through setAttribute and setMatrix. Attribute kinds it does not support are logged
 * and ignored, not rejected. release frees the inherited children and every Dimension it owns.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Matrix;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class SvgFilter extends SvgContainer implements Transformable {
		/**
		 * Message texts: entry 0 for a negative width, entry 2 for a negative height, and entry 1
		 * as the prefix for unsupported attribute kinds.
		 */
		private static final String[] strings = {decrypt(toChars("")),decrypt(toChars("")),decrypt(toChars(""))};
		Dimension x;
		Dimension y;
		Dimension width;
		Dimension height;
		private Matrix transform	= null;
		private String href			= null;

		// Decodes an obfuscated string constant.
		private static String decrypt(char[] encrypted)
		{
		    int n = encrypted.length;
		    int i = 0;
		    for (; i < n; i++) {
		        char c = encrypted[i];
		        // Same in-place XOR as the other classes, using a five-entry key that repeats by
		        // index.
		        encrypted[i] = (char) (c ^ (
		                (i % 5 == 0) ? 55 :
		                        (i % 5 == 1) ? 23 :
		                                (i % 5 == 2) ? 111 :
		                                        (i % 5 == 3) ? 64 :
		                                                95
		        ));
		    }
		    return new String(encrypted).intern();
		}

		private static char[] toChars(String str)
		{
		    char[] cs = str.toCharArray();
		    if (cs.length == 1) {
		        cs[0] ^= 95;
		    }
		    return cs;
		}

		@Override
		public void release()
		{
		    // Children are released first, then each Dimension is released and nulled so nothing
		    // stays reachable.
		    super.release();
		    transform = null;
		    href = null;
		    if (x != null) {
		        x.release();
		        x = null;
		    }
		    if (y != null) {
		        y.release();
		        y = null;
		    }
		    if (width != null) {
		        width.release();
		        width = null;
		    }
		    if (height != null) {
		        height.release();
		        height = null;
		    }
		}

		@Override
		public void setMatrix(Matrix mtx)
		{
			transform = mtx;
		}

		@Override
		public void setAttribute(ItemKind type, Dimension value) throws SvgParseException
		{
			switch (type)
			{
				case x:
					x = value;
					break;
				case y:
					y = value;
					break;
				case width:
					width = value;
					// The field is assigned before the sign check, so a negative width is still
					// stored when the exception is thrown.
					if (value.getValue() < 0)
						throw new SvgParseException(strings[0]);
					break;
				case height:
					height = value;
					// As with width, a negative height is stored and then rejected.
					if (value.getValue() < 0)
						throw new SvgParseException(strings[2]);
					break;
				default:
					DebugLog.log(strings[1] + type.name());
					break;
			}
		}

		@Override
		public void setAttribute(ItemKind type, String value) throws SvgParseException
		{
			// href is the only string attribute accepted; others are logged by kind name.
			if (type == ItemKind.href)
				href = value;
			else DebugLog.log(strings[1] + type.name());
		}

		@Override
		public Matrix getMatrix()
		{
			return transform;
		}

		public final String getHref()
		{
			return href;
		}

}
