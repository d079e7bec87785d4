/*
 * Outcome of a detection, holding the block found, a new-tree flag and a remaining-log count.
 * Instances come only from the two static factories, because both constructors are private.
 */
package me.garrivik.TreeAid;

import org.bukkit.block.Block;

public class DetectionResult {
        
        // Detection Result
        private Block block = null;
        
        boolean newTree = false;
        
        int logsLeft = 0;
        
        boolean valid = false;
        
        /**
         * An invalid result keeps block null, newTree false and logsLeft 0.
         */
        private DetectionResult() {
                valid = false;
        }        

        private DetectionResult(Block block, boolean newTree, int logsLeft) {
                valid = true;
                
                this.block = block;
                this.newTree = newTree;
                this.logsLeft = logsLeft;
        }        
        
        public Block getBlock() {
                return block;
        }        
        
        public boolean isNewTree() {
                return newTree;
        }
        
        public int getLogsLeft() {
                return logsLeft;
        }
        
        public boolean isValid() {
                // Both the valid flag and a non-null block are required, so a result from
                // getValidDetectionResult with a null block still reports invalid.
                if ((valid == true) && (block != null)) {
                        return true;
                } else {
                        return false;
                }                
        }
        
        public static DetectionResult getInvalidDetectionResult() {
                return new DetectionResult();
        }
        
        public static DetectionResult getValidDetectionResult(Block block, boolean newTree, int logsLeft) {
                return new DetectionResult(block, newTree, logsLeft);
        }        
}
