package fr.pcsoft.wdjava.database.hf.handle;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Classe permettant de mettre un enregistrement en buffer.<br>
 * Le buffer est sérialisable via {@link Externalizable}.
 */
public class RowBuffer implements Externalizable {
	/**
	 * Fixed serialization id for this class. Changing it makes streams written with the old id
	 * unreadable by readObject.
	 */
	private static final long serialVersionUID = 8603198793102410886L;

	/**
	 * Liste des valeurs du buffer
	 */
	private transient Object[] values;

	/**
	 * Buffer déjà sauvegardé ?
	 */
	private transient boolean	saved		= false;

	/**
	 * Buffer modifié ?
	 */
	private transient boolean	dirty		= false;

	/**
	 * Buffer en attente ?
	 */
	private transient boolean	pending	= false;

	/**
	 * Externalizable requires a public no-argument constructor; deserialization creates the object
	 * through it and then calls readExternal. Removing or hiding this constructor makes reading
	 * fail.
	 */
	public RowBuffer() {
		super();
	}

	/**
	 * Mutateur de pending
	 * 
	 * @param pending
	 *           the pending to set
	 */
	public final void setPending(boolean pending) {
		this.pending = pending;
	}

	/**
	 * Mutateur de values
	 * 
	 * @param values
	 *           the values to set
	 */
	public final void setValues(Object[] values) {
		// The array reference is stored as given, and getValues returns that same reference.
		// Changes the caller makes to the array afterwards are visible through this buffer.
		this.values = values;
	}

	/**
	 * Accesseur de dirty
	 * 
	 * @return the dirty
	 */
	public final boolean isDirty() {
		return dirty;
	}

	/**
	 * Mutateur de dirty
	 * 
	 * @param dirty
	 *           the dirty to set
	 */
	public final void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	/**
	 * Accesseur de values
	 * 
	 * @return the values
	 */
	public final Object[] getValues() {
		return values;
	}

	/**
	 * Mutateur de saved
	 * 
	 * @param saved
	 *           the saved to set
	 */
	public final void setSaved(boolean saved) {
		this.saved = saved;
	}

	/**
	 * Accesseur de pending
	 * 
	 * @return the pending
	 */
	public final boolean isPending() {
		return pending;
	}

	/**
	 * Accesseur de saved
	 * 
	 * @return the saved
	 */
	public final boolean isSaved() {
		return saved;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	@Override
	public void readExternal(ObjectInput p) throws IOException,
			ClassNotFoundException {
		// Stream layout, which writeExternal must produce in the same order: an int count,
		// then count objects, then dirty, saved and pending. For example, values {"a", 3} with
		// only dirty set are written as 2, "a", 3, true, false, false.
		int taille = p.readInt();

		// A count of zero gives an empty array, not null. Any negative count, not only -1,
		// gives null values and reads no objects.
		if (taille >= 0) {
			this.values = new Object[taille];

			for (int i = 0; i < taille; i++) {
				this.values[i] = p.readObject();
			}
		} else {
			this.values = null;
		}

		// The flags are read after the values, in the order dirty, saved, pending. Swapping
		// any of these reads would silently exchange the flags.
		this.dirty = p.readBoolean();
		this.saved = p.readBoolean();
		this.pending = p.readBoolean();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	@Override
	public void writeExternal(ObjectOutput p) throws IOException {
		// The value -1 marks a null array, so null and an empty array survive a round trip as
		// different states.
		int taille = (this.values != null) ? this.values.length : -1;

		p.writeInt(taille);

		// This null check is needed because taille is -1 when values is null; without it,
		// values.length would throw. No objects are written in that case.
		if (this.values != null) {
			for (int i = 0; i < taille; i++) {
				p.writeObject(this.values[i]);
			}
		}

		// The flags are written in the order dirty, saved, pending, which readExternal reads
		// back in the same order. The field declaration order does not matter here.
		p.writeBoolean(this.dirty);
		p.writeBoolean(this.saved);
		p.writeBoolean(this.pending);

		// Flushes the output so that everything written so far is pushed through the stream
		// before returning.
		p.flush();
	}
}
