/*
 * Wraps one XStream instance and turns its two failure cases into checked exceptions. XML that
 * can't be parsed becomes CorruptProjectFileException, and an object of the wrong class becomes
 * UnsuportedModelTypeException.
 */
package org.valvator.core.saveloadproject.serializers;

import java.io.File;

import org.valvator.core.datatypes.project.interfaces.IAnalysisResult;
import org.valvator.core.saveloadproject.CorruptProjectFileException;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.XStreamException;

/**
 * Reads a project result back from its XStream XML file.
 */
public class XStreamSerializerWithMem {

	protected XStream xstream = new XStream();

	public XStreamSerializerWithMem() {
		// Lets XStream create types from these two package trees, with ** matching all
		// subpackages.
		xstream.allowTypesByWildcard(new String[] {"org.valvator.**", "pt.uminho.**"});
	}

	/**
	 * @param file The XML file of one result
	 * @param klass The class the result must be of
	 * @return The result the file holds
	 */
	public IAnalysisResult load(File file, Class<?> klass) throws CorruptProjectFileException, UnsuportedModelTypeException {
		Object result;
		try {
			result = xstream.fromXML(file);
		} catch (XStreamException e) {
			// Only XStreamException is converted here; other runtime failures pass up unchanged.
			throw new CorruptProjectFileException(file + ": " + e.getMessage());
		}
		// isInstance accepts subclasses and rejects null, so a file that reads back as null fails
		// here rather than being returned.
		if (!klass.isInstance(result))
			throw new UnsuportedModelTypeException(file + " does not hold a " + klass.getName());
		return (IAnalysisResult) result;
	}
}
