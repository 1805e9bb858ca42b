/*
 * Holds a start, a count and an end, written as "start:count:end". For example, "100:5:200" read
 * from indices 1 to 3 gives start 100, count 5 and end 200.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class RangeRecord implements Record {

	@Override
	public String serialize() {
		return start + ":" + count + ":" + end;
	}

	@Override
	public void deserialize(List<String> records) {
		start = Long.parseLong(records.get(1));
		count = Integer.parseInt(records.get(2));
		end = Long.parseLong(records.get(3));
	}
	
	public long getStart() {
		return start;
	}

	public long getEnd() {
		return end;
	}

	public int getCount() {
		return count;
	}

	private long start, end;
	private int count;
}
