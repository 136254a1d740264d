package fr.pcsoft.wdjava.ui.image.drawable;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NinePatchFactory implements DrawableFactory {
	private static final String logTag = decode(toChars(""));
	private int type = 2;
	private Rect padding = null;

	/**
	 * Définit le pattern type.
	 */
	public NinePatchFactory(int type) {
		this.type = type;
		if(type == 3) {
			this.padding = new Rect();
		}
	}
	
	/**
	 * Définit le pattern personnalisé.
	 */
	public NinePatchFactory(Rect padding) {
		this.type = 3;
		this.padding = padding;
	}
	
	private static ByteBuffer buildChunk(int top, int left, int bottom, int right) {
		ByteBuffer buffer = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder());
		buffer.put((byte) 1);// was translated
		buffer.put((byte) 2);// divx
		buffer.put((byte) 2);// divy
		buffer.put((byte) 9);// color rect
		buffer.putInt(0).putInt(0).putInt(0).putInt(0).putInt(0).putInt(0).putInt(0);
		buffer.putInt(left).putInt(right).putInt(top).putInt(bottom);
		buffer.putInt(1).putInt(1).putInt(1).putInt(1).putInt(1).putInt(1).putInt(1).putInt(1).putInt(1);
		return buffer;
	}

	private static String decode(char[] message) {
		for(int i = 0, counter = message.length; counter > i; i++) {
			message[i] ^= "V:h\u0002f".charAt(i % 5);
		}
		return new String(message).intern();
	}

	private static char[] toChars(String message) {
		char[] result = message.toCharArray();
		if(result.length == 1) {
			int index = 0;
			result[index] ^= 'f';
		}
		return result;
	}

	@Override
	public Drawable createDrawable(Bitmap bitmap) {
		final int chunkSize = 0;
		final int width = bitmap.getWidth();
		final int height = bitmap.getHeight();
		int top = chunkSize;
		int left = chunkSize;
		int right = width;
		int bottom = height;

		switch(type) {
		case 1:
			if(width > 32) {
				left = (width - 16) / 2;
				right = width - left;
			}
			break;
			
		default:
			DebugLog.log(logTag);
			// Pas d'analyse spéciale pour tout le reste, sauf le mode suivant
		case 2:
			if(width > 20) {
				left = 10;
			}
			if(height > 32) {
				top = (height - 16) / 2;
			}
			bottom = height - top;
			right = width - left;
			break;
			
		case 3:
			top = padding.top;
			left = padding.left;
			bottom = bitmap.getHeight() - padding.bottom;
			right = bitmap.getWidth() - padding.right;
			break;
		}

		ByteBuffer buffer = buildChunk(top, left, bottom, right);
		
		return new NinePatchDrawable(WDAppManager.getResources(), bitmap, buffer.array(), new Rect(), null);
	}

}
