// Stand-in for Bukkit's API, so that the plug-in runs here: a player's items and armour.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerInventory {
	private final List<ItemStack> items = new ArrayList<>();
	private ItemStack helmet, chestplate, leggings, boots;

	/** A stack of air (id 0) or of no items takes no slot. */
	public void addItem(ItemStack item) {
		if (item.typeId != 0 && item.amount != 0) {
			// Appended unmerged; Bukkit merges like stacks.
			items.add(item);
		}
	}

	public void setHelmet(ItemStack helmet) {
		this.helmet = helmet;
	}

	public void setChestplate(ItemStack chestplate) {
		this.chestplate = chestplate;
	}

	public void setLeggings(ItemStack leggings) {
		this.leggings = leggings;
	}

	public void setBoots(ItemStack boots) {
		this.boots = boots;
	}

	@Override
	public String toString() {
		return "armour " + Arrays.asList(helmet, chestplate, leggings, boots) + " items " + items;
	}
}
