/*
 * Drives a step-by-step traversal whose steps are supplied by subclasses. The constructor stores
 * the bounds, cursor, direction and cyclic flag, then calls setup and then initialize.
 * testParcours is called repeatedly: its first call goes to startForward or startBackward, and
 * later calls go to moveForward or moveBackward. Each successful step increments position and
 * calls onStepped. reset clears position and the started flag so that the next call starts again.
 */
package fr.pcsoft.wdjava.core.parcours.traversal;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;

public abstract class AbstractTraversal implements IWDParcours
{
	protected WDObjet		source=null;

	protected WDObjet		begin=null;

	protected WDObjet		cursor=null;

	protected WDObjet		end=null;

	protected long			position=0;

	protected boolean		forward=true;

	private boolean			started=false;

	protected boolean		cyclic=false;

	protected AbstractTraversal( WDObjet source, WDObjet begin, WDObjet end, WDObjet cursor, boolean forward, boolean cyclic )
	{
		this.source = source;
		this.begin = begin;
		this.end = end;
		this.forward = forward;
		this.cyclic = cyclic;
		this.cursor = cursor;
		// Both hooks run inside the superclass constructor, before any subclass constructor body,
		// so fields that a subclass assigns in its own constructor are still unset here.
		setup();

		initialize();
	}

	protected abstract void setup();

	protected abstract void initialize();

	protected abstract boolean startForward();

	protected abstract boolean startBackward();

	protected abstract boolean moveForward();

	protected abstract boolean moveBackward();

	protected abstract void onStepped();

	@Override
	public int getIndex()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void release()
	{
		// cursor is not cleared, so getVariableParcours still returns the last item after release.
		source = null;
		begin = null;
		end = null;
	}

	@Override
	public WDObjet getVariableParcours()
	{
		return cursor;
	}

	@Override
	public void finParcours()
	{
		release();
	}

	@Override
	public void reset()
	{
		position = 0;
		started = false;
		// started is cleared before initialize, so the next testParcours goes through startForward
		// or startBackward again, never a move method.
		initialize();
	}

	@Override
	public boolean testParcours()
	{
		boolean result;

		// The first call starts the traversal, the following ones move it
		if( !started )
		{
			started = true;

			if( forward )
			{
				result = startForward();
			}
			else
			{
				result = startBackward();
			}
		}
		else if( forward )
		{
			result = moveForward();
		}
		else
		{
			result = moveBackward();
		}

		if( result == true )
		{
			// position counts successful steps only, so it becomes 1 after the first step succeeds
			// and stays unchanged when a step returns false.
			position++;
			onStepped();
		}

		return result;
	}
}
