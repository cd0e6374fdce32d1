/*
 * Tests loading with the sample project and with small folders built in a temporary directory, one
 * folder for each failure kind. The serializers are registered once into the shared singleton
 * before any test runs, so every later caller of getInstance in the same run sees them too.
 */
package org.valvator.core.saveloadproject;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.valvator.core.datatypes.generic.IElementList;
import org.valvator.core.datatypes.project.interfaces.IAnalysisResult;
import org.valvator.core.saveloadproject.serializers.UnsuportedModelTypeException;
import org.valvator.simulation.datatypes.EnvironmentalConditionsDataType;
import org.valvator.simulation.datatypes.ReferenceFluxDistributionDatatype;
import org.valvator.simulation.datatypes.algorithm.fva.FVASolutionDataType;
import org.valvator.simulation.datatypes.algorithm.fva.FluxLimitsSolutionDataType;
import org.valvator.simulation.datatypes.criticality.CriticalGenesDataType;
import org.valvator.simulation.datatypes.criticality.CriticalReactionsDataType;
import org.valvator.simulation.datatypes.simulation.SteadyStateSimulationResultBox;
import org.valvator.simulation.saveload.serializers.CriticalGenesSerializer;
import org.valvator.simulation.saveload.serializers.CriticalReactionsSerializer;
import org.valvator.simulation.saveload.serializers.EConditionsSerializator;
import org.valvator.simulation.saveload.serializers.FVASolutionSerializer;
import org.valvator.simulation.saveload.serializers.FluxLimitsSolutionSerializer;
import org.valvator.simulation.saveload.serializers.ReferenceFluxDistributionSerializer;
import org.valvator.simulation.saveload.serializers.SimulationResultSerializer;

class SaveLoadManagerTest {

	/**
	 * The folder name under which a project keeps FVA solutions: the class's full name.
	 */
	static final String FVA_FOLDER = FVASolutionDataType.class.getName();

	@BeforeAll
	static void registerSerializersAsTheMainsDo() {
		SaveLoadManager manager = SaveLoadManager.getInstance();
		manager.registerBuilder(EnvironmentalConditionsDataType.class, new EConditionsSerializator());
		manager.registerBuilder(SteadyStateSimulationResultBox.class, new SimulationResultSerializer());
		manager.registerBuilder(CriticalGenesDataType.class, new CriticalGenesSerializer());
		manager.registerBuilder(CriticalReactionsDataType.class, new CriticalReactionsSerializer());
		manager.registerBuilder(FluxLimitsSolutionDataType.class, new FluxLimitsSolutionSerializer());
		manager.registerBuilder(FVASolutionDataType.class, new FVASolutionSerializer());
		manager.registerBuilder(ReferenceFluxDistributionDatatype.class, new ReferenceFluxDistributionSerializer());
	}

	@Test
	void loadsTheSampleProjectInFileNameOrder() throws Exception {
		// Reaches the results through the model's owner, so the model's back reference must lead
		// to the loaded project.
		IElementList<IAnalysisResult> list = SaveLoadManager.getInstance().getProjectFromFolder(new File("sample/FVAWs/core"))
				.getModelBox().getOwnerProject().getAnalysisElementListByClass(FVASolutionDataType.class);

		// The three solutions come back in file-name order, which puts acetate at index 0, ethanol
		// at 1 and oxygen at 2.
		assertEquals(3, list.size());
		FVASolutionDataType acetate = (FVASolutionDataType) list.getElement(0);
		FVASolutionDataType ethanol = (FVASolutionDataType) list.getElement(1);
		FVASolutionDataType oxygen = (FVASolutionDataType) list.getElement(2);
		assertEquals(List.of("glc_acetate", "R_EX_glc_e", "R_EX_ac_e", "aerobic"),
				List.of(acetate.getName(), acetate.getPivotFlux(), acetate.getTargetFlux(), acetate.getEnvConditions().getId()));
		assertEquals(List.of("glc_ethanol", "R_EX_etoh_e", "knockout b1241"),
				List.of(ethanol.getName(), ethanol.getTargetFlux(), ethanol.getGeneConditions()));
		assertEquals("R_EX_o2_e", oxygen.getPivotFlux());
		// A solution with no conditions reads back with null fields, not empty ones.
		assertNull(oxygen.getEnvConditions());
		assertNull(oxygen.getGeneConditions());

		// The file lists the pivot values as 10, 0, 20.
		assertEquals(List.of(0.0, 10.0, 20.0), List.copyOf(oxygen.getResultMap().keySet()));
		// In each pair, index 0 is the run at the target's maximum and index 1 the run at its
		// minimum: 12 and 8 at pivot 0.
		assertEquals(12.0, oxygen.getResultMap().get(0.0)[0].getFluxValues().get("R_EX_ac_e"));
		assertEquals(8.0, oxygen.getResultMap().get(0.0)[1].getFluxValues().get("R_EX_ac_e"));
	}

	@Test
	void reportsEachKindOfBadProjectFolder(@TempDir Path root) throws IOException {
		// A folder that does not exist makes listFiles return null.
		assertThrows(IOException.class, () -> load(root.resolve("missing")));
		// Each case gets its own project folder under root, so one bad class folder never hides
		// another; here the class lookup fails before any file is read.
		assertThrows(ClassNotFoundException.class, () -> load(project(root, "unknownClass", "org.valvator.NoSuchResult", null)));
		// String loads as a class but has no registered serializer.
		assertThrows(SerializerNotRegistered.class, () -> load(project(root, "unregistered", "java.lang.String", null)));
		// The class is registered, but the file's content can't be parsed.
		assertThrows(CorruptProjectFileException.class, () -> load(project(root, "corrupt", FVA_FOLDER, "not xml")));
		// Well-formed XML for an environmental conditions object, placed in the FVA folder, so the
		// isInstance check rejects it.
		assertThrows(UnsuportedModelTypeException.class, () -> load(project(root, "wrongType", FVA_FOLDER,
				"<org.valvator.simulation.datatypes.EnvironmentalConditionsDataType/>")));
	}

	/**
	 * Builds root/name/classFolder, adds one result.xml there when fileContent is not null, and
	 * returns root/name as the project folder.
	 */
	static Path project(Path root, String name, String classFolder, String fileContent) throws IOException {
		Path folder = Files.createDirectories(root.resolve(name).resolve(classFolder));
		if (fileContent != null)
			Files.writeString(folder.resolve("result.xml"), fileContent);
		return root.resolve(name);
	}

	static void load(Path folder) throws Exception {
		// The project is discarded, since only the exception thrown matters.
		SaveLoadManager.getInstance().getProjectFromFolder(folder.toFile());
	}
}
