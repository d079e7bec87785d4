// Stand-in for the Bukkit server and its API, written from TreeAid's calls (see stubs/README.md).
package org.bukkit;

import org.bukkit.util.Vector;

// A point in a world, facing south (+z)
public class Location {

	private final World world;

	private double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	// Moves this location by the vector and returns it
	public Location add(Vector v) {
		x += v.getX();
		y += v.getY();
		z += v.getZ();
		return this;
	}

	public Vector getDirection() {
		return new Vector(0, 0, 1);
	}
}
