// Stand-in for the ti.playservices module's bootstrap; it does nothing.
package ti.playservices;

import org.appcelerator.kroll.KrollExternalModule;

public class PlayServicesBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap() {
	}
}
