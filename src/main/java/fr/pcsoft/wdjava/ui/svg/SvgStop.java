package fr.pcsoft.wdjava.ui.svg;

import java.util.Collections;
import java.util.List;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * A gradient stop that records only its offset. It ignores any children the parser passes in and
 * always reports an empty child list, so walks over the tree treat it as a leaf.
 */
final class SvgStop extends SvgContainer {
		private static final String message = decrypt(toChars(""));
		public float offset;

		public SvgStop()
		{
			// The offset stays 0 unless an offset attribute is set.
			offset = 0;
		}

		// Decodes an obfuscated string constant.
		private static String decrypt(char[] encrypted)
		{
		    int n = encrypted.length;
		    int i = 0;
		    for (; i < n; i++) {
		        char c = encrypted[i];
		        encrypted[i] = (char) (c ^ (
		                (i % 5 == 0) ? 6 :
		                        (i % 5 == 1) ? 85 :
		                                (i % 5 == 2) ? 59 :
		                                        (i % 5 == 3) ? 117 :
		                                                67
		        ));
		    }
		    return new String(encrypted).intern();
		}

		private static char[] toChars(String str)
		{
		    char[] cs = str.toCharArray();
		    if (cs.length == 1) {
		        cs[0] ^= 67;
		    }
		    return cs;
		}

		@Override
		public void setAttribute(ItemKind type, float value) throws SvgParseException
		{
			// Any other float attribute is logged with its kind name and dropped.
			if (type == ItemKind.offset)
				offset = value;
			else DebugLog.log(message + type.name());
		}

		/**
		 * Children are discarded without error, so malformed content inside a stop is silently
		 * skipped.
		 */
		@Override
		public void addChild(SvgNode child) throws SvgParseException
		{
		}

		@Override
		public List<SvgNode> getChildren()
		{
			// Returns the shared immutable empty list, so callers cannot add children through it.
			return Collections.emptyList();
		}

}
