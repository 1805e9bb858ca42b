package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

/**
 * Carries a sequence number, also used as the reported value.
 */
public final class SequencedRecord implements ValuedRecord {

	@Override
	public String serialize() {
		return String.valueOf(sequence);
	}

	@Override
	public void deserialize(List<String> records) {
		try {
			// Index 1 is the first field; index 0 is never read here. A non-numeric field throws
			// NumberFormatException, which is not caught.
			sequence = Long.parseLong(records.get(1));
		}
		catch(IndexOutOfBoundsException exc) {
			// missing field: keep the previous value
		}
	}
	
	@Override
	public long getValue() {
		return sequence;
	}

	private long sequence;
}
