// Stand-in for the ti.map module's bootstrap; it does nothing.
package ti.map;

import org.appcelerator.kroll.KrollExternalModule;

public class MapBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap() {
	}
}
