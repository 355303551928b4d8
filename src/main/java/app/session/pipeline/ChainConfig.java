package app.session.pipeline;

public final class ChainConfig {
	public final ChainConfig defaults;
	public final boolean strict;
	public final boolean lenient;

	public final boolean enabled;
	public final boolean flagG;
	public final boolean flagH;
	public final ChainConfig fallback;
	public final ChainConfig parent;

	public ChainConfig(boolean strict, boolean lenient, ChainConfig parent, boolean enabled, ChainConfig fallback, ChainConfig defaults, boolean flagG, boolean flagH) {
		this.strict = strict;
		this.lenient = lenient;
		this.parent = parent;
		this.enabled = enabled;
		this.fallback = fallback;
		this.defaults = defaults;
		this.flagG = flagG;
		this.flagH = flagH;
	}

	// Bits 0x1 and 0x2 set the first two flags, bit 0x20 drops the given config,
	// bits 0x200 and 0x400 clear the last two flags.
	public ChainConfig(ChainConfig source, int flags) {
		// This form always sets enabled to true, and a single 0x20 check clears parent, fallback
		// and defaults together.
		this((flags & 1) != 0, (flags & 2) != 0, (flags & 0x20) != 0 ? null : source, true, (flags & 0x20) != 0 ? null : source, (flags & 0x20) != 0 ? null : source, (flags & 0x200) == 0, (flags & 0x400) == 0);
	}

	static {
		// With 2047 every bit is set: strict and lenient true, all three links null, flagG and
		// flagH false.
		ChainConfig base = new ChainConfig(null, 2047);
		// 2012 leaves 0x1, 0x2 and 0x20 clear and sets 0x200 and 0x400: strict and lenient false,
		// base kept in all three links.
		DEFAULT = new ChainConfig(base, 2012);
	}
	public static final ChainConfig DEFAULT;
}
