/*
 * Keeps per-player slot limit overrides in memory as a map from player UUID to slot name to
 * integer limit, and persists them through method_75 and fromNbt. The static get looks up the
 * shared instance from the server using TYPE and STORAGE_KEY. The player overload returns null
 * when the player has no server. set, reset and resetAll call method_80 only when they actually
 * change the map.
 */
package io.github.zalvitor.accessories_plus;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_4284;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

/**
 * Per-player slot limit overrides, saved with the overworld's persistent state.
 */
public final class PersonalSlotLimits extends class_18 {
    private static final String STORAGE_KEY = "accessories_plus_personal_limits";
    /**
     * TYPE pairs the constructor, used for a fresh instance, with fromNbt, used to load saved
     * data; STORAGE_KEY names the entry that get looks up.
     */
    private static final class_8645<PersonalSlotLimits> TYPE = new class_8645<>(
            PersonalSlotLimits::new,
            PersonalSlotLimits::fromNbt,
            class_4284.field_45077
    );

    /**
     * Inner maps are never kept empty: reset and fromNbt drop them, so a present UUID always has
     * at least one override.
     */
    private final Map<UUID, Map<String, Integer>> limits = new HashMap<>();

    public static PersonalSlotLimits get(MinecraftServer server) {
        return server.method_30002().method_17983().method_17924(TYPE, STORAGE_KEY);
    }

    public static Integer get(class_3222 player, String slot) {
        MinecraftServer server = player.method_5682();
        if (server == null) {
            return null;
        }
        return get(server).get(player.method_5667(), slot);
    }

    /**
     * Returns null both for an unknown player and for an unknown slot, so callers must treat null
     * as "no override", which is distinct from a limit of 0.
     */
    public Integer get(UUID playerId, String slot) {
        Map<String, Integer> playerLimits = this.limits.get(playerId);
        return playerLimits == null ? null : playerLimits.get(slot);
    }

    public void set(UUID playerId, String slot, int limit) {
        // The limit is stored unclamped here; only fromNbt clamps it, so a limit of 150 set now
        // reads back as 99 after a reload.
        this.limits.computeIfAbsent(playerId, ignored -> new HashMap<>()).put(slot, limit);
        this.method_80();
    }

    /**
     * Removes one slot override.
     */
    public boolean reset(UUID playerId, String slot) {
        Map<String, Integer> playerLimits = this.limits.get(playerId);
        // remove returning null means the slot had no override, so nothing changes and method_80
        // is not called.
        if (playerLimits == null || playerLimits.remove(slot) == null) {
            return false;
        }
        // Removing the now-empty player entry keeps the map invariant and avoids saving an empty
        // compound.
        if (playerLimits.isEmpty()) {
            this.limits.remove(playerId);
        }
        this.method_80();
        return true;
    }

    public boolean resetAll(UUID playerId) {
        if (this.limits.remove(playerId) == null) {
            return false;
        }
        this.method_80();
        return true;
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
        class_2487 allPlayers = new class_2487();
        for (Map.Entry<UUID, Map<String, Integer>> playerEntry : this.limits.entrySet()) {
            class_2487 playerLimits = new class_2487();
            // Each slot becomes an int entry keyed by its slot name inside that player's compound.
            playerEntry.getValue().forEach(playerLimits::method_10569);
            allPlayers.method_10566(playerEntry.getKey().toString(), playerLimits);
        }
        nbt.method_10566("players", allPlayers);
        return nbt;
    }

    private static PersonalSlotLimits fromNbt(class_2487 nbt, class_7225.class_7874 registries) {
        PersonalSlotLimits state = new PersonalSlotLimits();
        class_2487 allPlayers = nbt.method_10562("players");
        for (String playerKey : allPlayers.method_10541()) {
            UUID playerId;
            try {
                playerId = UUID.fromString(playerKey);
            } catch (IllegalArgumentException ignored) {
                // A key that is not a valid UUID is skipped, so one bad entry does not abort the
                // whole load.
                continue;
            }
            class_2487 playerLimits = allPlayers.method_10562(playerKey);
            Map<String, Integer> values = new HashMap<>();
            for (String slot : playerLimits.method_10541()) {
                // Clamps each saved value to 0..99: -5 becomes 0, 120 becomes 99, and 42 stays 42.
                values.put(slot, Math.max(0, Math.min(99, playerLimits.method_10550(slot))));
            }
            if (!values.isEmpty()) {
                state.limits.put(playerId, values);
            }
        }
        return state;
    }
}
