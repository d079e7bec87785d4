// The example run on the stand-in for the Bukkit server (see stubs/README.md).
package example;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

// The example: a server loads the plug-in on its class path, and a player fells an oak from its foot
public class Example {

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Plugin plugin = server.getPluginManager().loadPlugin();
		server.getPluginManager().enablePlugin(plugin);

		// An oak: five logs on grass, with natural leaves around its top
		World world = server.getWorld();
		world.getBlockAt(0, 63, 0).setType(Material.GRASS);
		for (int y = 64; y < 69; y++) {
			world.getBlockAt(0, y, 0).setType(Material.LOG);
		}
		for (int x = -1; x <= 1; x++) {
			for (int z = -1; z <= 1; z++) {
				world.getBlockAt(x, 69, z).setType(Material.LEAVES);
			}
		}

		Player player = server.addPlayer(GameMode.SURVIVAL);
		player.setItemInHand(new ItemStack(Material.IRON_AXE));
		Block foot = world.getBlockAt(0, 64, 0);
		for (int chop = 1; chop <= 3; chop++) {
			boolean broke = server.breakBlock(player, foot);
			System.out.println("Chop " + chop + ": the clicked log " + (broke ? "broke" : "stays") + "; logs standing: "
					+ trunk(world));
		}
		for (Item item : world.getDroppedItems()) {
			System.out.println("Dropped: " + item.getItemStack().getAmount() + " " + item.getItemStack().getType()
					+ " (data " + item.getItemStack().getDurability() + ")");
		}
		System.out.println("Axe wear: " + player.getItemInHand().getDurability() + " of "
				+ Material.IRON_AXE.getMaxDurability());

		server.getPluginManager().disablePlugin(plugin);
	}

	// The heights of the logs left in the trunk
	private static String trunk(World world) {
		String logs = "";
		for (int y = 64; y < 69; y++) {
			if (world.getBlockAt(0, y, 0).getType() == Material.LOG) {
				logs += " y=" + y;
			}
		}
		return logs.trim();
	}
}
