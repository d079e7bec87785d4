/*
 * Integer block position with value equality, used to collect and compare points in hash sets and
 * to move between positions and Bukkit blocks. A point is built from numbers or from a Block, is
 * stepped to its neighbours by the direction helpers, and is turned back into a Block for a given
 * World with toBlock.
 */
package me.garrivik.TreeAid;

import java.util.HashSet;

import org.bukkit.World;
import org.bukkit.block.Block;

public class Coordinates {
        
        /**
         * The fields are public and feed hashCode, so a point must not be changed while it sits in
         * a hash-based set.
         */
        public int x;
        public int y;
        public int z;
        
        public Coordinates(int x, int y, int z) {
                this.x = x;
                this.y = y;
                this.z = z;
        }
        
        public Coordinates(Block b) {
                x = b.getX();
                y = b.getY();
                z = b.getZ();
        }
        
        public Block toBlock(World w) {
                return w.getBlockAt(x, y, z);
        }
        
        /**
         * Returns the six face neighbours, one step along each axis in both directions; diagonals
         * are not included.
         */
        public HashSet<Coordinates> getAdjancentPoints() {
                HashSet<Coordinates> result = new HashSet<Coordinates>();
                
                result.add(new Coordinates(x + 1, y, z));
                result.add(new Coordinates(x - 1, y, z));
                                
                result.add(new Coordinates(x, y + 1, z));
                result.add(new Coordinates(x, y - 1, z));
                
                result.add(new Coordinates(x, y, z + 1));
                result.add(new Coordinates(x, y, z - 1));
                
                return result;                
        }
        
        public Coordinates getDown() {
                return new Coordinates(x, y - 1, z);
        }
        
        public Coordinates getUp() {
                return new Coordinates(x, y + 1, z);
        }
        
        /**
         * North and south move along z, with north at z-1; east and west move along x, with east
         * at x+1. The four diagonal helpers combine one step of each.
         */
        public Coordinates getNorth() {
                return new Coordinates(x, y, z - 1);
        }
        
        public Coordinates getSouth() {
                return new Coordinates(x, y, z + 1);
        }
        
        public Coordinates getEast() {
                return new Coordinates(x + 1, y, z);
        }
        
        public Coordinates getWest() {
                return new Coordinates(x - 1, y, z);
        }
        
        public Coordinates getNorthWest() {
                return new Coordinates(x - 1, y, z - 1);
        }
        
        public Coordinates getNorthEast() {
                return new Coordinates(x + 1, y, z - 1);
        }
                
        public Coordinates getSouthWest() {
                return new Coordinates(x - 1, y, z + 1);
        }
        
        public Coordinates getSouthEast() {
                return new Coordinates(x + 1, y, z + 1);
        }        
        
        @Override
        public boolean equals(Object obj) {
                // A null or non-Coordinates argument fails instanceof and returns false.
                if (obj instanceof Coordinates) {
                        Coordinates other = (Coordinates)obj;
                        if ((other.x == x) && (other.y == y) && (other.z == z)) {
                                return true;
                        }
                }
                
                return false;
        }
        
        // Consistent with equals, so equal points collapse in hash-based sets
        @Override
        public int hashCode() {
                // Example: (1, 2, 3) hashes to (31 + 2) * 31 + 3 = 1026.
                return (x * 31 + y) * 31 + z;
        }
        
        public double distance(Coordinates c) {
                // This is the straight-line Euclidean distance: (0,0,0) to (3,4,0) gives 5.
                return Math.sqrt(Math.pow(c.x - x, 2) + Math.pow(c.y - y, 2) + Math.pow(c.z - z, 2));
        }
}
