package fr.pcsoft.wdjava.ui.anim;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.LinearInterpolator;

import fr.pcsoft.wdjava.thread.UiThreadDispatcher;

public abstract class TimedAnimation extends LinearInterpolator implements Runnable
{
	static final int ANIMATION_STEP = 16;// millis (1/60e s or stepped at 60 frame/s)
	private long startTime = 0;
	private int duration  = 0;
	private int delay = 0;

	private Handler	  handler   = UiThreadDispatcher.getHandler();

	public TimedAnimation()
	{
		this(300);
	}

	public TimedAnimation(final int iDuration)
	{
		setDuration(iDuration);
	}

	protected void onStart()
	{
	}

	public final void start(final int iDelay)
	{
		delay = iDelay;
		if (isRunning() == false)
		{
			onStart();
			startTime = SystemClock.uptimeMillis();
			handler.postDelayed(this, delay);
		}
	}

	protected abstract boolean step(final float progress);

	protected void reset()
	{
		startTime = 0;
		delay = 0;
	}

	/**
	 * <p>Affectation de la durée de l'animation.</p>
	 * 
	 * @param iDuration
	 *          La nouvelle durée de l'animation (en millisecondes).
	 */
	public final void setDuration(final int iDuration)
	{
		if (isRunning() == true)
		{
			stop();
		}
		duration = AnimationHelper.adjustDuration(iDuration);
	}

	public final boolean hasDuration()
	{
		return duration > 0;
	}

	public final boolean isRunning()
	{
		return startTime > 0;
	}

	public final void stop()
	{
		if (isRunning() == true)
		{
			handler.removeCallbacks(this);
			reset();
		}
	}

	public final int getDuration()
	{
		return duration;
	}

	public void release()
	{
		stop();
		handler = null;
	}

	@Override
	public void run()
	{
		if (delay > 0)
		{
			startTime = SystemClock.uptimeMillis() - ANIMATION_STEP;
			delay = 0;
		}

		// On détermine le facteur d'animation
		final float progress = getInterpolation((float) (SystemClock.uptimeMillis() - startTime) / (float) duration);

		// On vérifie si l'animation n'est pas encore terminée (facteur d'animation inférieur à 1,00).
		if (progress < 1)
		{
			// On calcul l'étape suivante et on demande le rafraichissement de l'animation
			// si jamais une nouvelle frame a été demandé.
			if (step(progress) == true)
			{
				// Demande d'animation de la prochaine étape
				handler.postDelayed(this, ANIMATION_STEP);
				return;
			}
		}
		else
		{
			// La dernière étape amène l'animation à son état final.
			step(1);
		}
		reset();
	}

}
