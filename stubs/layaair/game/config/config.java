// Stand-in for the LayaAir engine's settings: reads the ini stream it is given (key=value lines).
package layaair.game.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class config {
    private static final config sInstance = new config();
    private Properties mProperties = new Properties();
    /** Whether the app checks for a network before the game starts: CheckNetwork=1 in the ini. */
    public boolean m_bCheckNetwork = false;

    public static config GetInstance() {
        return sInstance;
    }

    public void init(InputStream stream) {
        Properties properties = new Properties();
        try (InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mProperties = properties;
        m_bCheckNetwork = "1".equals(getProperty("CheckNetwork", "0"));
    }

    public String getProperty(String key, String defaultValue) {
        return mProperties.getProperty(key, defaultValue);
    }
}
