// Stand-in for the Bukkit server and its API, written from TreeAid's calls (see stubs/README.md).
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

// Loads, enables and disables plug-ins, and hands events to their listeners
public class PluginManager {

	private final Server server;

	private record Handler(Listener listener, Method method, EventPriority priority) {
	}

	private final List<Handler> handlers = new ArrayList<Handler>();

	private final Map<String, String> permissionDefaults = new HashMap<String, String>();

	public PluginManager(Server server) {
		this.server = server;
	}

	// Loads the plug-in that the plugin.yml on the class path describes: its main class gets its
	// server and description, and the defaults of its permissions are kept
	@SuppressWarnings("unchecked")
	public Plugin loadPlugin() throws IOException, ReflectiveOperationException {
		Map<String, Object> yml;
		try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("plugin.yml")) {
			if (in == null) {
				throw new IOException("No plugin.yml on the class path");
			}
			yml = new Yaml().load(in);
		}
		Object permissions = yml.get("permissions");
		if (permissions != null) {
			for (Map.Entry<String, Object> permission : ((Map<String, Object>) permissions).entrySet()) {
				Object declared = ((Map<String, Object>) permission.getValue()).get("default");
				if (declared != null) {
					permissionDefaults.put(permission.getKey(), String.valueOf(declared));
				}
			}
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(yml.get("main"))).getDeclaredConstructor()
				.newInstance();
		plugin.initialize(server, new PluginDescriptionFile(String.valueOf(yml.get("name")), String.valueOf(yml
				.get("version"))));
		return plugin;
	}

	public void enablePlugin(Plugin plugin) {
		plugin.onEnable();
	}

	public void disablePlugin(Plugin plugin) {
		plugin.onDisable();
	}

	// The default that a loaded plug-in declared for this permission, or null
	public String getPermissionDefault(String permission) {
		return permissionDefaults.get(permission);
	}

	// Every public method marked @EventHandler that takes one event will receive it
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler != null && method.getParameterCount() == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				method.setAccessible(true);
				handlers.add(new Handler(listener, method, handler.priority()));
			}
		}
	}

	// Calls each handler that takes this event, from the lowest priority to the highest. A handler
	// that fails is reported, and the others still run.
	public void callEvent(Event event) {
		List<Handler> called = new ArrayList<Handler>();
		for (Handler handler : handlers) {
			if (handler.method().getParameterTypes()[0].isInstance(event)) {
				called.add(handler);
			}
		}
		called.sort(Comparator.comparing(Handler::priority));
		for (Handler handler : called) {
			try {
				handler.method().invoke(handler.listener(), event);
			} catch (IllegalAccessException | InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}
}
