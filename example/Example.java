import org.apache.log4j.BasicConfigurator;

import de.garritix.logging.LDLogger;
import de.garritix.util.Betrag;
import de.garritix.util.Datum;
import de.garritix.util.DatumRechner;
import de.garritix.util.Props;

/**
 * Uses the library as a caller would: log4j set up here, a bundle of its own for Props.
 */
public class Example {

	public static void main(String[] args) {
		BasicConfigurator.configure();

		Betrag betrag = Betrag.createByInput("1234,50").addProzent(new java.math.BigDecimal("19"));
		System.out.println("Betrag plus 19 %: " + betrag.getPrintString());

		Datum datum = DatumRechner.addMonate(new Datum("31.01.2024"), 1);
		System.out.println("31.01.2024 plus ein Monat: " + datum.getPrintString());

		Props props = new Props("example");
		System.out.println(props.getString(Example.class, "gruss", new String[] { betrag.getPrintString() }));

		new LDLogger(Example.class).info("Beispiel fertig");
	}
}
