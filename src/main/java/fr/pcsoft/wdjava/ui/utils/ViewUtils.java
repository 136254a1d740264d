package fr.pcsoft.wdjava.ui.utils;

import android.view.View;

public class ViewUtils
{
	/** The view's width, or the width it asks for while it has none yet (-1 when neither). */
	public static int getViewWidth( View view )
	{
		// MATCH_PARENT (-1) and WRAP_CONTENT (-2) layout widths come back as they are, so -1 can
		// also mean "fill the parent".
		return view.getWidth() > 0 ? view.getWidth() : view.getLayoutParams() != null ? view.getLayoutParams().width : -1;
	}

	public static int getViewHeight( View view )
	{
		// The height follows the same rules as getViewWidth.
		return view.getHeight() > 0 ? view.getHeight() : view.getLayoutParams() != null ? view.getLayoutParams().height : -1;
	}
}
