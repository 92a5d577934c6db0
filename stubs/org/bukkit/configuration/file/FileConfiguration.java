// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {
    public FileConfiguration(Map<String, Object> map) { super(map); }

    /**
     * Parent folders are not created here, unlike Bukkit.
     */
    public void save(File file) throws IOException { Files.writeString(file.toPath(), new Yaml().dump(map)); }
}
