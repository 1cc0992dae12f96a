/*
 * Wraps the owo config model in typed accessors for the recipe flag and for a limit and an on/off
 * switch for each of thirteen slot types. Each model value is fetched once as an Option by its key
 * string, and the inner SlotLimits and SlotToggles views read or write those same Option fields on
 * every call. The result is that later loads or server syncs show up without rebuilding anything.
 * SlotLimits combines the two option sets, so a switched-off type hides its stored limit. The
 * constructors are private, so instances come only from createAndLoad, which loads before handing
 * the wrapper out. A few settings are hard-coded constants rather than options.
 */
package io.github.zalvitor.accessories_plus;

import blue.endless.jankson.Jankson;

import io.wispforest.owo.config.ConfigWrapper;
import io.wispforest.owo.config.Option;

import java.util.function.Consumer;

public class AccessoriesPlusConfig extends ConfigWrapper<AccessoriesPlusConfigModel> {
	/**
	 * Must stay above the Option fields. Java runs field initializers in declaration order, and
	 * each optionForKey call reads this.keys, so declaring keys later would make those reads hit a
	 * null keys object.
	 */
	public final Keys keys = new Keys();

	/**
	 * optionForKey resolves an Option by key path. The key strings in Keys must therefore match
	 * the field paths of AccessoriesPlusConfigModel exactly.
	 */
	private final Option<Boolean> enableExtraSlotRecipes = optionForKey(this.keys.enableExtraSlotRecipes);

	/**
	 * Stored limits for each slot type, bounded to 0..99 by the model's RangeConstraint. They are
	 * read directly only by the SlotLimits view, which gates them with the matching toggle.
	 */
	private final Option<Integer> slotLimits_hat       = optionForKey(this.keys.slotLimits_hat);
	private final Option<Integer> slotLimits_shoes     = optionForKey(this.keys.slotLimits_shoes);
	private final Option<Integer> slotLimits_hand      = optionForKey(this.keys.slotLimits_hand);
	private final Option<Integer> slotLimits_charm     = optionForKey(this.keys.slotLimits_charm);
	private final Option<Integer> slotLimits_belt      = optionForKey(this.keys.slotLimits_belt);
	private final Option<Integer> slotLimits_ring      = optionForKey(this.keys.slotLimits_ring);
	private final Option<Integer> slotLimits_cape      = optionForKey(this.keys.slotLimits_cape);
	private final Option<Integer> slotLimits_back      = optionForKey(this.keys.slotLimits_back);
	private final Option<Integer> slotLimits_wrist     = optionForKey(this.keys.slotLimits_wrist);
	private final Option<Integer> slotLimits_necklace  = optionForKey(this.keys.slotLimits_necklace);
	private final Option<Integer> slotLimits_body      = optionForKey(this.keys.slotLimits_body);
	private final Option<Integer> slotLimits_face      = optionForKey(this.keys.slotLimits_face);
	private final Option<Integer> slotLimits_anklet    = optionForKey(this.keys.slotLimits_anklet);

	/**
	 * Stored on/off switches. SlotToggles exposes them as they are, and SlotLimits uses them to
	 * decide whether a limit is reported or replaced with 0.
	 */
	private final Option<Boolean> slotToggles_hat       = optionForKey(this.keys.slotToggles_hat);
	private final Option<Boolean> slotToggles_shoes     = optionForKey(this.keys.slotToggles_shoes);
	private final Option<Boolean> slotToggles_hand      = optionForKey(this.keys.slotToggles_hand);
	private final Option<Boolean> slotToggles_charm     = optionForKey(this.keys.slotToggles_charm);
	private final Option<Boolean> slotToggles_belt      = optionForKey(this.keys.slotToggles_belt);
	private final Option<Boolean> slotToggles_ring      = optionForKey(this.keys.slotToggles_ring);
	private final Option<Boolean> slotToggles_cape      = optionForKey(this.keys.slotToggles_cape);
	private final Option<Boolean> slotToggles_back      = optionForKey(this.keys.slotToggles_back);
	private final Option<Boolean> slotToggles_wrist     = optionForKey(this.keys.slotToggles_wrist);
	private final Option<Boolean> slotToggles_necklace  = optionForKey(this.keys.slotToggles_necklace);
	private final Option<Boolean> slotToggles_body      = optionForKey(this.keys.slotToggles_body);
	private final Option<Boolean> slotToggles_face      = optionForKey(this.keys.slotToggles_face);
	private final Option<Boolean> slotToggles_anklet    = optionForKey(this.keys.slotToggles_anklet);

	/**
	 * Inner-class views hold no copies of values. Each getter calls value() on the outer Option at
	 * call time, so they always reflect the current loaded or synced state.
	 */
	public final SlotLimits slotLimits = new SlotLimits();
	public final SlotToggles slotToggles = new SlotToggles();

	/**
	 * Private, so callers go through createAndLoad and never get a wrapper whose values were not
	 * loaded.
	 */
	private AccessoriesPlusConfig() {
		super(AccessoriesPlusConfigModel.class);
	}

	/**
	 * Same as the no-argument constructor, but passes a Jankson.Builder customizer on to
	 * ConfigWrapper.
	 */
	private AccessoriesPlusConfig(Consumer<Jankson.Builder> janksonBuilder) {
		super(AccessoriesPlusConfigModel.class, janksonBuilder);
	}

	/**
	 * Builds the wrapper, calls load, and only then returns it. This is the only way to obtain an
	 * instance without the Jankson customization.
	 */
	public static AccessoriesPlusConfig createAndLoad() {
		var wrapper = new AccessoriesPlusConfig();
		wrapper.load();
		return wrapper;
	}

	/**
	 * Variant of createAndLoad that lets the caller adjust the Jankson builder before the file is
	 * loaded.
	 */
	public static AccessoriesPlusConfig createAndLoad(Consumer<Jankson.Builder> janksonBuilder) {
		var wrapper = new AccessoriesPlusConfig(janksonBuilder);
		wrapper.load();
		return wrapper;
	}

	/**
	 * Read and write the recipe flag directly. Unlike slot limits, no other option gates it.
	 */
	public boolean enableExtraSlotRecipes() { return enableExtraSlotRecipes.value(); }
	public void enableExtraSlotRecipes(boolean value) { enableExtraSlotRecipes.set(value); }

	/**
	 * Getter and setter pairs for the thirteen slot types. The getter's meaning depends on the
	 * implementation: SlotLimits returns 0 for a switched-off type.
	 */
	public interface SlotLimitOptions {
		int hat();
		void hat(int value);
		int shoes();
		void shoes(int value);
		int hand();
		void hand(int value);
		int charm();
		void charm(int value);
		int belt();
		void belt(int value);
		int ring();
		void ring(int value);
		int cape();
		void cape(int value);
		int back();
		void back(int value);
		int wrist();
		void wrist(int value);
		int necklace();
		void necklace(int value);
		int body();
		void body(int value);
		int face();
		void face(int value);
		int anklet();
		void anklet(int value);
	}

	/**
	 * Same thirteen slot types as SlotLimitOptions, but with boolean switch values.
	 */
	public interface SlotToggleOptions {
		boolean hat();
		void hat(boolean value);
		boolean shoes();
		void shoes(boolean value);
		boolean hand();
		void hand(boolean value);
		boolean charm();
		void charm(boolean value);
		boolean belt();
		void belt(boolean value);
		boolean ring();
		void ring(boolean value);
		boolean cape();
		void cape(boolean value);
		boolean back();
		void back(boolean value);
		boolean wrist();
		void wrist(boolean value);
		boolean necklace();
		void necklace(boolean value);
		boolean body();
		void body(boolean value);
		boolean face();
		void face(boolean value);
		boolean anklet();
		void anklet(boolean value);
	}

	public static class Keys {
		public final Option.Key enableExtraSlotRecipes = new Option.Key("enableExtraSlotRecipes");

		public final Option.Key slotLimits_hat       = new Option.Key("slotLimits.hat");
		public final Option.Key slotLimits_shoes     = new Option.Key("slotLimits.shoes");
		public final Option.Key slotLimits_hand      = new Option.Key("slotLimits.hand");
		public final Option.Key slotLimits_charm     = new Option.Key("slotLimits.charm");
		public final Option.Key slotLimits_belt      = new Option.Key("slotLimits.belt");
		public final Option.Key slotLimits_ring      = new Option.Key("slotLimits.ring");
		public final Option.Key slotLimits_cape      = new Option.Key("slotLimits.cape");
		public final Option.Key slotLimits_back      = new Option.Key("slotLimits.back");
		public final Option.Key slotLimits_wrist     = new Option.Key("slotLimits.wrist");
		public final Option.Key slotLimits_necklace  = new Option.Key("slotLimits.necklace");
		public final Option.Key slotLimits_body      = new Option.Key("slotLimits.body");
		public final Option.Key slotLimits_face      = new Option.Key("slotLimits.face");
		public final Option.Key slotLimits_anklet    = new Option.Key("slotLimits.anklet");

		public final Option.Key slotToggles_hat       = new Option.Key("slotToggles.hat");
		public final Option.Key slotToggles_shoes     = new Option.Key("slotToggles.shoes");
		public final Option.Key slotToggles_hand      = new Option.Key("slotToggles.hand");
		public final Option.Key slotToggles_charm     = new Option.Key("slotToggles.charm");
		public final Option.Key slotToggles_belt      = new Option.Key("slotToggles.belt");
		public final Option.Key slotToggles_ring      = new Option.Key("slotToggles.ring");
		public final Option.Key slotToggles_cape      = new Option.Key("slotToggles.cape");
		public final Option.Key slotToggles_back      = new Option.Key("slotToggles.back");
		public final Option.Key slotToggles_wrist     = new Option.Key("slotToggles.wrist");
		public final Option.Key slotToggles_necklace  = new Option.Key("slotToggles.necklace");
		public final Option.Key slotToggles_body      = new Option.Key("slotToggles.body");
		public final Option.Key slotToggles_face      = new Option.Key("slotToggles.face");
		public final Option.Key slotToggles_anklet    = new Option.Key("slotToggles.anklet");
	}

	// Fixed values with no backing config option.
	public boolean playUnlockSound() { return true; }
	public float unlockSoundVolume() { return 1.0f; }

	/**
	 * Cosmetic slots report false while their recipe flag reports true. Loading or syncing the
	 * config file changes neither.
	 */
	public boolean enableCosmeticSlots() { return false; }
	public boolean enableCosmeticSlotRecipes() { return true; }

	public boolean keepCosmeticSlotsOnDeath() { return false; }

	// A switched-off slot type reports a limit of 0.
	public class SlotLimits implements SlotLimitOptions {
		/**
		 * Reports the stored limit only when the matching toggle is on. For example, with toggle
		 * false and stored limit 5, hat() returns 0; flip the toggle to true and it returns 5.
		 * Every slot type in this class follows the same pattern.
		 */
		@Override public int hat() { return slotToggles_hat.value() ? slotLimits_hat.value() : 0; }
		/**
		 * The setter writes the stored limit whether or not the type is switched on. A value set
		 * while the type is off therefore appears only after its toggle is turned back on.
		 */
		@Override public void hat(int value) { slotLimits_hat.set(value); }

		@Override public int shoes() { return slotToggles_shoes.value() ? slotLimits_shoes.value() : 0; }
		@Override public void shoes(int value) { slotLimits_shoes.set(value); }

		@Override public int hand() { return slotToggles_hand.value() ? slotLimits_hand.value() : 0; }
		@Override public void hand(int value) { slotLimits_hand.set(value); }

		@Override public int charm() { return slotToggles_charm.value() ? slotLimits_charm.value() : 0; }
		@Override public void charm(int value) { slotLimits_charm.set(value); }

		@Override public int belt() { return slotToggles_belt.value() ? slotLimits_belt.value() : 0; }
		@Override public void belt(int value) { slotLimits_belt.set(value); }

		@Override public int ring() { return slotToggles_ring.value() ? slotLimits_ring.value() : 0; }
		@Override public void ring(int value) { slotLimits_ring.set(value); }

		@Override public int cape() { return slotToggles_cape.value() ? slotLimits_cape.value() : 0; }
		@Override public void cape(int value) { slotLimits_cape.set(value); }

		@Override public int back() { return slotToggles_back.value() ? slotLimits_back.value() : 0; }
		@Override public void back(int value) { slotLimits_back.set(value); }

		@Override public int wrist() { return slotToggles_wrist.value() ? slotLimits_wrist.value() : 0; }
		@Override public void wrist(int value) { slotLimits_wrist.set(value); }

		@Override public int necklace() { return slotToggles_necklace.value() ? slotLimits_necklace.value() : 0; }
		@Override public void necklace(int value) { slotLimits_necklace.set(value); }

		@Override public int body() { return slotToggles_body.value() ? slotLimits_body.value() : 0; }
		@Override public void body(int value) { slotLimits_body.set(value); }

		@Override public int face() { return slotToggles_face.value() ? slotLimits_face.value() : 0; }
		@Override public void face(int value) { slotLimits_face.set(value); }

		/**
		 * Last of the thirteen pairs. Adding a slot type means adding a model field, a Keys entry,
		 * both Option fields, and a method pair here and in SlotToggles.
		 */
		@Override public int anklet() { return slotToggles_anklet.value() ? slotLimits_anklet.value() : 0; }
		@Override public void anklet(int value) { slotLimits_anklet.set(value); }
	}

	/**
	 * Raw switch values with no limit applied.
	 */
	public class SlotToggles implements SlotToggleOptions {
		/**
		 * Reports the switch even when the stored limit is 0. For example, toggle true with limit
		 * 0 gives true here, while SlotLimits.hat() returns 0 in that case and also when the
		 * toggle is off.
		 */
		@Override public boolean hat() { return slotToggles_hat.value(); }
		@Override public void hat(boolean value) { slotToggles_hat.set(value); }

		@Override public boolean shoes() { return slotToggles_shoes.value(); }
		@Override public void shoes(boolean value) { slotToggles_shoes.set(value); }

		@Override public boolean hand() { return slotToggles_hand.value(); }
		@Override public void hand(boolean value) { slotToggles_hand.set(value); }

		@Override public boolean charm() { return slotToggles_charm.value(); }
		@Override public void charm(boolean value) { slotToggles_charm.set(value); }

		@Override public boolean belt() { return slotToggles_belt.value(); }
		@Override public void belt(boolean value) { slotToggles_belt.set(value); }

		@Override public boolean ring() { return slotToggles_ring.value(); }
		@Override public void ring(boolean value) { slotToggles_ring.set(value); }

		@Override public boolean cape() { return slotToggles_cape.value(); }
		@Override public void cape(boolean value) { slotToggles_cape.set(value); }

		@Override public boolean back() { return slotToggles_back.value(); }
		@Override public void back(boolean value) { slotToggles_back.set(value); }

		@Override public boolean wrist() { return slotToggles_wrist.value(); }
		@Override public void wrist(boolean value) { slotToggles_wrist.set(value); }

		@Override public boolean necklace() { return slotToggles_necklace.value(); }
		@Override public void necklace(boolean value) { slotToggles_necklace.set(value); }

		@Override public boolean body() { return slotToggles_body.value(); }
		@Override public void body(boolean value) { slotToggles_body.set(value); }

		@Override public boolean face() { return slotToggles_face.value(); }
		@Override public void face(boolean value) { slotToggles_face.set(value); }

		@Override public boolean anklet() { return slotToggles_anklet.value(); }
		@Override public void anklet(boolean value) { slotToggles_anklet.set(value); }
	}
}
