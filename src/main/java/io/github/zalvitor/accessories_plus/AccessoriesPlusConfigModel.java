/*
 * Declares the config schema that owo reads, and names AccessoriesPlusConfig as its wrapper. It
 * holds one recipe flag and two nested groups, thirteen integer limits and thirteen boolean
 * switches, one of each per slot type. Every leaf value is marked to sync from server to client.
 * The field names and nesting form the key paths that the wrapper's Keys class spells out by hand,
 * so the two must change together.
 */
package io.github.zalvitor.accessories_plus;

import io.wispforest.owo.config.Option;
import io.wispforest.owo.config.annotation.Config;
import io.wispforest.owo.config.annotation.Nest;
import io.wispforest.owo.config.annotation.RangeConstraint;
import io.wispforest.owo.config.annotation.Sync;

@Config(name = "accessories_plus", wrapperName = "AccessoriesPlusConfig")
public class AccessoriesPlusConfigModel {
    /**
     * OVERRIDE_CLIENT makes the server's value replace the client's, so a connected client sees
     * the server's setting for this flag and for every option below that carries the same
     * annotation.
     */
    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public boolean enableExtraSlotRecipes = true;

    @Nest
    public SlotLimitOptions slotLimits = new SlotLimitOptions();

    @Nest
    public SlotToggleOptions slotToggles = new SlotToggleOptions();

    public static class SlotLimitOptions {
        /**
         * The lower bound of 0 matches the 0 that the wrapper's SlotLimits reports for a
         * switched-off type. Through that view, a zero limit and a disabled slot therefore look
         * the same. The default of 99 is the upper bound.
         */
        @Sync(Option.SyncMode.OVERRIDE_CLIENT)
        @RangeConstraint(min = 0, max = 99)
        public int hat = 99;

        @Sync(Option.SyncMode.OVERRIDE_CLIENT)
        @RangeConstraint(min = 0, max = 99)
        public int shoes = 99;

        @Sync(Option.SyncMode.OVERRIDE_CLIENT)
        @RangeConstraint(min = 0, max = 99)
        public int hand = 99;

        @Sync(Option.SyncMode.OVERRIDE_CLIENT)
        @RangeConstraint(min = 0, max = 99)
        public int charm = 99;

        @Sync(Option.SyncMode.OVERRIDE_CLIENT)
        @RangeConstraint(min = 0, max = 99)
        public int belt = 99;

        @Sync(Option.SyncMode.OVERRIDE_CLIENT)
        @RangeConstraint(min = 0, max = 99)
        public int ring = 99;

        @Sync(Option.SyncMode.OVERRIDE_CLIENT)
        @RangeConstraint(min = 0, max = 99)
        public int cape = 99;

        @Sync(Option.SyncMode.OVERRIDE_CLIENT)
        @RangeConstraint(min = 0, max = 99)
        public int back = 99;

        @Sync(Option.SyncMode.OVERRIDE_CLIENT)
        @RangeConstraint(min = 0, max = 99)
        public int wrist = 99;

        @Sync(Option.SyncMode.OVERRIDE_CLIENT)
        @RangeConstraint(min = 0, max = 99)
        public int necklace = 99;

        @Sync(Option.SyncMode.OVERRIDE_CLIENT)
        @RangeConstraint(min = 0, max = 99)
        public int body = 99;

        @Sync(Option.SyncMode.OVERRIDE_CLIENT)
        @RangeConstraint(min = 0, max = 99)
        public int face = 99;

        @Sync(Option.SyncMode.OVERRIDE_CLIENT)
        @RangeConstraint(min = 0, max = 99)
        public int anklet = 99;
    }

    /**
     * Every switch defaults to true, so with default settings each type reports its limit of 99.
     */
    public static class SlotToggleOptions {
        @Sync(Option.SyncMode.OVERRIDE_CLIENT)
        public boolean hat = true;

        @Sync(Option.SyncMode.OVERRIDE_CLIENT)
        public boolean shoes = true;

        @Sync(Option.SyncMode.OVERRIDE_CLIENT)
        public boolean hand = true;

        @Sync(Option.SyncMode.OVERRIDE_CLIENT)
        public boolean charm = true;

        @Sync(Option.SyncMode.OVERRIDE_CLIENT)
        public boolean belt = true;

        @Sync(Option.SyncMode.OVERRIDE_CLIENT)
        public boolean ring = true;

        @Sync(Option.SyncMode.OVERRIDE_CLIENT)
        public boolean cape = true;

        @Sync(Option.SyncMode.OVERRIDE_CLIENT)
        public boolean back = true;

        @Sync(Option.SyncMode.OVERRIDE_CLIENT)
        public boolean wrist = true;

        @Sync(Option.SyncMode.OVERRIDE_CLIENT)
        public boolean necklace = true;

        @Sync(Option.SyncMode.OVERRIDE_CLIENT)
        public boolean body = true;

        @Sync(Option.SyncMode.OVERRIDE_CLIENT)
        public boolean face = true;

        @Sync(Option.SyncMode.OVERRIDE_CLIENT)
        public boolean anklet = true;
    }

}
