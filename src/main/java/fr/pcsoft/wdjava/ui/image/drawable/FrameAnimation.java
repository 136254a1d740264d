package fr.pcsoft.wdjava.ui.image.drawable;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;

import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FrameAnimation extends AnimationDrawable {
	static private final Field currentIndexField;
	static private final Method setFrameMethod;
	static private final Field runningField;
	static private final Field endedField; 
	
	static private final String[] messages = {
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars(""))
	};
	
	static {
		Field xCurrentIndexField = null;
		try {
			xCurrentIndexField = DrawableContainer.class.getDeclaredField(decode(toChars("")));
			xCurrentIndexField.setAccessible(true);
		} catch(Exception e) {
			DebugLog.logError(decode(toChars("")), e);
		}
		currentIndexField = xCurrentIndexField;
		
		Method xSetFrameMethod = null;
		try {
			xSetFrameMethod = AnimationDrawable.class.getDeclaredMethod(decode(toChars("")), Integer.TYPE, Boolean.TYPE, Boolean.TYPE);
			xSetFrameMethod.setAccessible(true);
		} catch(Exception e) {
			DebugLog.logError(decode(toChars("")), e);
		}
		setFrameMethod = xSetFrameMethod;

        Field xRunningField = null;
        try {
            xRunningField = AnimationDrawable.class.getDeclaredField(decode(toChars("")));
            xRunningField.setAccessible(true);
        } catch(Exception e) {
            DebugLog.logError(decode(toChars("")), e);
        }
        runningField = xRunningField;

        Field xEndedField = null;
        try {
            xEndedField = AnimationDrawable.class.getDeclaredField(decode(toChars("")));
            xEndedField.setAccessible(true);
        } catch(Exception e) {
            DebugLog.logError(decode(toChars("")), e);
        }
        endedField = xEndedField;
	}
	
	private FrameAnimationListener listener;
	private boolean reverse = false;
	private boolean bounced = false;
		
	public FrameAnimation() {
	}
	
	public FrameAnimation(Drawable[] frames, int frameDuration, boolean reverseFrames, boolean reversed, boolean looping) {
		for(Drawable cFrame: frames) {
			addFrame(cFrame, frameDuration);
		}
		setOneShot(!looping);
		setReverse(reversed);
		if(reverseFrames) {
			appendReversed();
		}
		selectDrawable(reversed ? getNumberOfFrames() - 1 : 0);
	}
	
	static final public FrameAnimation from(AnimationDrawable source, int frameDuration, boolean reverseFrames, boolean reversed, boolean looping) {
		final FrameAnimation newInstance = new FrameAnimation();

		int frameCount = source.getNumberOfFrames();

		if((source instanceof FrameAnimation) && ((FrameAnimation)source).bounced) {
			if(reverseFrames) {
				newInstance.bounced = true;
				reverseFrames = false;
			} else {
				frameCount = frameCount / 2 + 1;
			}
		}
		
		for(int i = 0; i < frameCount; i++) {
			// A negative duration is replaced once by the source's duration and then reused for the next frames
			if(frameDuration < 0) {
				frameDuration = source.getDuration(i);
			}
			newInstance.addFrame(source.getFrame(i), frameDuration);
		}
		
		newInstance.setOneShot(!looping);
		newInstance.setReverse(reversed);
		if(reverseFrames) {
			newInstance.appendReversed();
		}

		newInstance.selectDrawable(reversed ? newInstance.getNumberOfFrames() - 1 : 0);
		
		return newInstance;
	}

	private void setFrame(int index, boolean unschedule, boolean animate) {
	    try {
            setFrameMethod.invoke(this, index, unschedule, animate);
        } catch(Exception e) {
            DebugLog.logError(messages[3], e);
        }

        if(!animate) {
            try {
                endedField.set(this, false);
            } catch(Exception e) {
                DebugLog.logError(messages[2], e);
            }
        }
	}
	
	private void advance(boolean unschedule) {
		int index = currentIndex() + (reverse ? -1 : +1);
		int frameCount = getNumberOfFrames();
		boolean done = false;
		if(isOneShot() && (reverse ? index <= 0 : index >= frameCount - 1)) {
			done = true;
		}
		if(!isOneShot()) {
			if(index >= frameCount) {
				index = 0;
			} else if(index < 0) {
				index = frameCount - 1;
			}
		}
		setFrame(index, unschedule, !done);
		if((listener != null) && done) {
			listener.onAnimationEnd(this);
		}
	}
	
	private static String decode(char[] message) {
		for(int i = 0, counter = message.length; counter > i; i++) {
			message[i] ^= "\b' \u0004w".charAt(i % 5);
		}
		return new String(message).intern();
	}

	private static char[] toChars(String message) {
		char[] result = message.toCharArray();
		if(result.length == 1) {
			int index = 0;
			result[index] ^= 'w';
		}
		return result;
	}

	public void appendReversed() {
		if(bounced) return;
		for(int i = getNumberOfFrames() - 2, counter = isOneShot() ? 0 : 1; i >= counter; i--) {
			addFrame(getFrame(i), getDuration(i));
		}
		bounced = true;
	}
	
	/**
	 * Renseigne l'écouteur de l'animation.
	 */
	public void setListener(FrameAnimationListener value) {
		this.listener = value;
	}
	
	public void setReverse(boolean value) {
		if(reverse == value) return;
		boolean restart = isRunning();
		if(restart) {
			stop();
		}
		reverse = value;
		if(restart) {
			start();
		}
	}
	
	public boolean isReverse() {
		return reverse;
	}
	
	public int currentIndex() {
        try {
            return (Integer)currentIndexField.get(this);
        } catch(Exception e) {
            DebugLog.logError(messages[1], e);
            return 0;
        }
	}
	
	public boolean isBounced() {
		return bounced;
	}
	
	final public FrameAnimationListener getListener() {
		return listener;
	}

	@Override
	public void run() {
		advance(false);
	}
	
	@Override
	public void start() {
		if(isRunning()) stop();

        try {
            runningField.set(this, true);
        } catch(Exception e) {
            DebugLog.logError(messages[0], e);
        }

		if(isRunning() || !isVisible()) return;
		if(listener != null) {
			listener.onAnimationStart(this);
		}
		int zero = reverse ? getNumberOfFrames() - 1 : 0;
		boolean restart = getNumberOfFrames() > 1 || !isOneShot(); 
		setFrame(zero, false, restart);
	}
	
	@Override
	public boolean setVisible(boolean visible, boolean restart) {
		restart = false;
		return super.setVisible(visible, restart);
	}
}
