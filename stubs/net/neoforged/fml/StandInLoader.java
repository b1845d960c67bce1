// Stand-in for NeoForge's mod loader and JEI's runtime: loads the mod as the game would; its main is the start.
package net.neoforged.fml;

import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import mezz.jei.api.*;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.vanilla.*;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.core.registries.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.*;

public final class StandInLoader {
    public static final IEventBus MOD_BUS = new IEventBus();
    public static final Path CONFIG_DIR = Path.of("config");
    private static final List<ModConfig> CONFIGS = new ArrayList<>();
    private static final List<Class<?>> JEI_PLUGINS = new ArrayList<>();
    private static String modId;

    record JeiBrewingRecipe(List<ItemStack> getIngredients, List<ItemStack> getPotionInputs, ItemStack getPotionOutput) implements IJeiBrewingRecipe {}

    public static synchronized void load() throws Exception {
        if (modId != null) return;
        Class<?> modClass = null;
        for (Class<?> type : modClasses()) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            // Only the bus field picks the bus here; the annotation's modid is not checked, unlike
            // FML, which uses it to match the subscriber to its mod.
            if (subscriber != null) (subscriber.bus() == EventBusSubscriber.Bus.MOD ? MOD_BUS : NeoForge.EVENT_BUS).register(type);
            if (type.isAnnotationPresent(JeiPlugin.class)) JEI_PLUGINS.add(type);
            if (type.isAnnotationPresent(Mod.class)) modClass = type;
        }
        modId = modClass.getAnnotation(Mod.class).value();
        ModContainer container = new ModContainer(modId);
        // Only a constructor taking exactly (IEventBus, ModContainer) works here; FML also accepts
        // mod constructors that take fewer of its known arguments, or none.
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(MOD_BUS, container);
        // RegisterEvent is posted only for these three registries, in this order; NeoForge posts
        // one for every registry.
        MOD_BUS.post(new RegisterEvent(Registries.ITEM, BuiltInRegistries.ITEM));
        MOD_BUS.post(new RegisterEvent(Registries.SOUND_EVENT, BuiltInRegistries.SOUND_EVENT));
        MOD_BUS.post(new RegisterEvent(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, NeoForgeRegistries.ATTACHMENT_TYPES));
        CONFIGS.addAll(container.configs);
        for (ModConfig config : CONFIGS) MOD_BUS.post(new ModConfigEvent.Loading(read(config)));
        MOD_BUS.post(new RegisterPayloadHandlersEvent());
    }

    public static void reloadConfigs() throws Exception {
        for (ModConfig config : CONFIGS) MOD_BUS.post(new ModConfigEvent.Reloading(read(config)));
    }

    public static Map<RecipeType<?>, List<Object>> runJeiPlugins() throws Exception {
        Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
        IRecipeRegistration registration = new IRecipeRegistration() {
            @Override public IVanillaRecipeFactory getVanillaRecipeFactory() { return (ingredients, input, output) -> new JeiBrewingRecipe(ingredients, List.of(input), output); }
            @Override public <T> void addRecipes(RecipeType<T> type, List<T> list) { recipes.computeIfAbsent(type, t -> new ArrayList<>()).addAll(list); }
        };
        for (Class<?> plugin : JEI_PLUGINS) ((IModPlugin) plugin.getConstructor().newInstance()).registerRecipes(registration);
        return recipes;
    }

    private static ModConfig read(ModConfig config) throws Exception {
        Files.createDirectories(CONFIG_DIR);
        CommentedFileConfig file = CommentedFileConfig.builder(CONFIG_DIR.resolve(config.getFileName())).sync().preserveInsertionOrder().build();
        file.load();
        config.getSpec().acceptConfig(file);
        file.save();
        return config;
    }

    private static List<Class<?>> modClasses() throws Exception {
        Path root = Path.of(StandInLoader.class.getResource("/META-INF/neoforge.mods.toml").toURI()).resolve("../..").normalize();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, StandInLoader.class.getClassLoader()));
            }
        }
        return classes;
    }

    public static void main(String[] args) throws Exception {
        load();
        MinecraftServer server = new MinecraftServer();
        System.out.println("Items: " + BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals(modId)).toList());
        System.out.println("Sound events: " + BuiltInRegistries.SOUND_EVENT.keySet());
        for (ModConfig config : CONFIGS) System.out.println(CONFIG_DIR.resolve(config.getFileName()) + ":\n" + Files.readString(CONFIG_DIR.resolve(config.getFileName())));
        System.out.println("Brewing recipes: " + server.potionBrewing().getRecipes());
        System.out.println("JEI brewing recipes: " + runJeiPlugins().get(RecipeTypes.BREWING));
    }
}
