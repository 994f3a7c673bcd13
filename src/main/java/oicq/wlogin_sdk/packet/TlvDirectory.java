/*
 * Validates a received body holding a 4-byte entry count followed by that many 10-byte entries,
 * then looks up single tags in it. Each getter scans from the first entry and returns the 4-byte
 * value of the first entry whose tag matches, so later duplicates are ignored. A missing tag
 * yields 0, the same as a stored zero. The getters differ only in the tag they compare, and they
 * return 0 until checkValid has set tlvCount.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

public class TlvDirectory extends PacketBuffer {
	/**
	 * Set only by a successful checkValid; it bounds every scan below.
	 */
	public int tlvCount = 0;

	public TlvDirectory() {
		this.command = 312;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public Boolean checkValid() {
		if (this.bodyLength < 4)
			return Boolean.valueOf(false);
		int count = util.buf_to_int32(this.buffer, this.headerSize);
		// Dividing instead of multiplying means a huge count cannot overflow; e.g. a 34-byte body
		// allows at most (34-4)/10 = 3 entries, and a negative count is refused.
		if (count < 0 || count > (this.bodyLength - 4) / 10)
			return Boolean.valueOf(false);
		this.tlvCount = count;
		return Boolean.valueOf(true);
	}

	// each 10-byte entry starts with a 2-byte tag followed by a 4-byte value
	public int getTag266Value() {
		// Entry i starts at headerSize + 4 + i*10, so entry 2 begins 24 bytes past headerSize.
		int i = 0;
		while (true) {
			if (i >= this.tlvCount)
				return 0;
			if (util.buf_to_int16(this.buffer, this.headerSize + 4 + i * 10) == 266)
				return util.buf_to_int32(this.buffer,
						this.headerSize + 4 + i * 10 + 2);
			i++;
		}
	}

	public int getTag284Value() {
		int i = 0;
		while (true) {
			if (i >= this.tlvCount)
				return 0;
			if (util.buf_to_int16(this.buffer, this.headerSize + 4 + i * 10) == 284)
				return util.buf_to_int32(this.buffer,
						this.headerSize + 4 + i * 10 + 2);
			i++;
		}
	}

	public int getTag288Value() {
		int i = 0;
		while (true) {
			if (i >= this.tlvCount)
				return 0;
			if (util.buf_to_int16(this.buffer, this.headerSize + 4 + i * 10) == 288)
				return util.buf_to_int32(this.buffer,
						this.headerSize + 4 + i * 10 + 2);
			i++;
		}
	}

	public int getTag310Value() {
		int i = 0;
		while (true) {
			if (i >= this.tlvCount)
				return 0;
			if (util.buf_to_int16(this.buffer, this.headerSize + 4 + i * 10) == 310)
				return util.buf_to_int32(this.buffer,
						this.headerSize + 4 + i * 10 + 2);
			i++;
		}
	}

	public int getTag258Value() {
		int i = 0;
		while (true) {
			if (i >= this.tlvCount)
				return 0;
			if (util.buf_to_int16(this.buffer, this.headerSize + 4 + i * 10) == 258)
				return util.buf_to_int32(this.buffer,
						this.headerSize + 4 + i * 10 + 2);
			i++;
		}
	}

	public int getTag259Value() {
		int i = 0;
		while (true) {
			if (i >= this.tlvCount)
				return 0;
			if (util.buf_to_int16(this.buffer, this.headerSize + 4 + i * 10) == 259)
				return util.buf_to_int32(this.buffer,
						this.headerSize + 4 + i * 10 + 2);
			i++;
		}
	}

	public int getTag323Value() {
		int i = 0;
		while (true) {
			if (i >= this.tlvCount)
				return 0;
			if (util.buf_to_int16(this.buffer, this.headerSize + 4 + i * 10) == 323)
				return util.buf_to_int32(this.buffer,
						this.headerSize + 4 + i * 10 + 2);
			i++;
		}
	}

	public int getTag356Value() {
		int i = 0;
		while (true) {
			if (i >= this.tlvCount)
				return 0;
			if (util.buf_to_int16(this.buffer, this.headerSize + 4 + i * 10) == 356)
				return util.buf_to_int32(this.buffer,
						this.headerSize + 4 + i * 10 + 2);
			i++;
		}
	}
}
