// Stand-in for PermissionsEx, so that the plug-in runs here: a player's groups.
package ru.tehkode.permissions;

import java.util.LinkedHashSet;
import java.util.Set;

public class PermissionUser {
	private final Set<String> groups = new LinkedHashSet<>();

	public void addGroup(String group) {
		groups.add(group);
	}

	@Override
	public String toString() {
		return "groups " + groups;
	}
}
