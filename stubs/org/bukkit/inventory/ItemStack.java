// Stand-in for Bukkit's API, so that the plug-in runs here: a stack of items by numeric id.
package org.bukkit.inventory;

public class ItemStack {
	final int typeId;
	final int amount;

	public ItemStack(int typeId) {
		this(typeId, 1);
	}

	public ItemStack(int typeId, int amount) {
		this.typeId = typeId;
		this.amount = amount;
	}

	@Override
	public String toString() {
		return typeId + "x" + amount;
	}
}
