// Stand-in for REI's EntryStack: one entry REI lists.
package me.shedaniel.rei.api.common.entry;

public record EntryStack<T>(T getValue) {
}
