// Stand-in for the LayaAir engine's runtime proxy: what the engine asks of the app that hosts it.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
    /** The folder where the engine caches the game's files. */
    String getCachePath();
}
