/*
 * Lazily created singleton with load methods that share one flow. Each passes the modle folder
 * name and a list of model file names to MakeupResourceLoader.extractModelFiles, which returns a
 * directory path, then calls one initialiser on the same NcnnModel. The face detector and face
 * feature loads share the ncnn1 to ncnn3 files, and the feature load adds the face landmark pair.
 * The person and style loads pass full proto and bin paths. Every load returns that single model,
 * the same object getModel gives.
 */
package com.fennomex.camera.lite.modelloader;

import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.utils.MakeupResourceLoader;
import com.fennomex.camera.lite.utils.NcnnModel;

/**
 * Prepares the ncnn model files and initializes one shared NcnnModel.
 */
public class ModelLoader {
    private static ModelLoader instance;
    private static String modelDir = "modle";

    private NcnnModel model;

    private ModelLoader() {
        model = new NcnnModel();
    }

    public static ModelLoader getInstance() {
        // The first call creates the instance and its NcnnModel; later calls return that same
        // instance.
        if (instance == null) {
            instance = new ModelLoader();
        }
        return instance;
    }

    public NcnnModel getModel() {
        return model;
    }

    public NcnnModel loadFaceDetector() {
        String[] files = new String[]{
                "ncnn1.bin",
                "ncnn1.proto",
                "ncnn2.bin",
                "ncnn2.proto",
                "ncnn3.bin",
                "ncnn3.proto"
        };
        String modelPath = MakeupResourceLoader.extractModelFiles(MainApplication.getAppContext(),
                modelDir, files);
        // InitFaceDet is given the directory path, not paths to single files.
        model.InitFaceDet(modelPath);
        return model;
    }

    public NcnnModel loadFaceFeatureModel() {
        String[] files = new String[]{
                "ncnn1.bin",
                "ncnn1.proto",
                "ncnn2.bin",
                "ncnn2.proto",
                "ncnn3.bin",
                "ncnn3.proto",
                "facelandmark.bin",
                "facelandmark.proto"
        };

        String modelPath = MakeupResourceLoader.extractModelFiles(MainApplication.getAppContext(),
                modelDir, files);
        model.InitFaceFeatureDet(modelPath);
        return model;
    }

    public NcnnModel loadPersonModel() {
        String[] files = new String[]{
                "person.bin",
                "person.proto"
        };

        String modelPath = MakeupResourceLoader.extractModelFiles(MainApplication.getAppContext(),
                modelDir, files);
        // The returned path is treated as a directory, and the init call takes the proto file
        // first and the bin file second.
        String fullModel = modelPath + "/person.proto";
        String fullParams = modelPath + "/person.bin";
        model.InitPerson(fullModel, fullParams);
        return model;
    }

    public NcnnModel loadStyleModel() {
        String[] files = new String[]{
                "style.bin",
                "style.proto"
        };

        String modelPath = MakeupResourceLoader.extractModelFiles(MainApplication.getAppContext(),
                modelDir, files);
        String fullModel = modelPath + "/style.proto";
        String fullParams = modelPath + "/style.bin";
        // Follows the same pattern as the person model, passed to InitString.
        model.InitString(fullModel, fullParams);
        return model;
    }
}
