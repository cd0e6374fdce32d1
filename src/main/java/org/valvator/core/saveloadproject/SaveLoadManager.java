/*
 * One shared manager maps each result class to the serializer that reads it. Every class that has
 * a folder must be registered before loading, because getProjectFromFolder looks each class folder
 * up in that map. The first failure of any kind ends the load, and no partial project is returned.
 */
package org.valvator.core.saveloadproject;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.valvator.core.datatypes.project.Project;
import org.valvator.core.saveloadproject.serializers.UnsuportedModelTypeException;
import org.valvator.core.saveloadproject.serializers.XStreamSerializerWithMem;

/**
 * Loads a saved project. The project folder holds one sub-folder per result class, named by the
 * class's full name, with one XML file per result; results are read in file-name order.
 */
public class SaveLoadManager {

	private static SaveLoadManager instance;

	/**
	 * Lookups use the exact Class as the key, so a subclass does not find its parent's serializer.
	 */
	protected Map<Class<?>, XStreamSerializerWithMem> builders = new HashMap<Class<?>, XStreamSerializerWithMem>();

	public static synchronized SaveLoadManager getInstance() {
		if (instance == null)
			instance = new SaveLoadManager();
		return instance;
	}

	public void registerBuilder(Class<?> klass, XStreamSerializerWithMem serializer) {
		// Registering the same class again replaces the earlier serializer.
		builders.put(klass, serializer);
	}

	public Project getProjectFromFolder(File folder) throws ClassNotFoundException, IOException,
			UnsuportedModelTypeException, CorruptProjectFileException, SerializerNotRegistered {
		// listFiles returns null when the path is not a readable directory, which includes a
		// folder that does not exist.
		File[] classFolders = folder.listFiles(File::isDirectory);
		if (classFolders == null)
			throw new IOException("Cannot read the project folder " + folder);

		Project project = new Project();
		for (File classFolder : classFolders) {
			// Each folder name must be a fully qualified class name that this class loader can
			// load, or ClassNotFoundException ends the load.
			Class<?> klass = Class.forName(classFolder.getName());
			XStreamSerializerWithMem serializer = builders.get(klass);
			if (serializer == null)
				throw new SerializerNotRegistered(klass.getName());

			// Only plain files are read, so any nested folders inside a class folder are ignored.
			File[] files = classFolder.listFiles(File::isFile);
			// listFiles gives no fixed order, so sorting by pathname fixes the list order; for
			// example, a.xml comes before b.xml, which puts it at index 0.
			Arrays.sort(files);
			for (File file : files)
				project.addAnalysisResult(klass, serializer.load(file, klass));
		}
		return project;
	}
}
