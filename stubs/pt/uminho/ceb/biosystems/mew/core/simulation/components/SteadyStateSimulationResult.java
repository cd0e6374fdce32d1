package pt.uminho.ceb.biosystems.mew.core.simulation.components;

import java.util.HashMap;

/**
 * Stand-in for the simulation library's steady-state result, which no registry serves: only the
 * flux values that the FVA plots read.
 */
public class SteadyStateSimulationResult {

	protected HashMap<String, Double> fluxValues;

	/**
	 * @return Flux id to value
	 */
	public HashMap<String, Double> getFluxValues() {
		return fluxValues;
	}
}
