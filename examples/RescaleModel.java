import java.io.File;

import org.dorlevik.flightsim.mdl.MDLFile;
import org.dorlevik.flightsim.mdl.MDLListSection;
import org.dorlevik.flightsim.mdl.MDLSection;
import org.dorlevik.flightsim.mdl.MDLTANSSection;
import org.dorlevik.flightsim.mdl.MDLVERTSection;

/**
 * Reads an MDL model, prints its sections, rescales every VERT and TANS section and writes the
 * result: java -cp target/classes examples/RescaleModel.java in.mdl out.mdl factor
 */
public class RescaleModel {
	public static void main(String[] args) throws Exception {
		MDLFile mdl = MDLFile.read(new File(args[0]));
		rescale(mdl, Float.parseFloat(args[2]), "");
		mdl.write(new File(args[1]));
	}

	private static void rescale(MDLListSection list, float factor, String indent) {
		for (MDLSection s : list.getSections()) {
			System.out.println(indent + s.getSectionName() + " " + s);
			if (s instanceof MDLListSection)
				rescale((MDLListSection) s, factor, indent + "  ");
			else if (s instanceof MDLVERTSection)
				((MDLVERTSection) s).rescaleAll(factor);
			else if (s instanceof MDLTANSSection)
				((MDLTANSSection) s).rescaleAll(factor);
		}
	}
}
