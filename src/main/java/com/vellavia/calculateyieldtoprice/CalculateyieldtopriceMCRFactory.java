package com.vellavia.calculateyieldtoprice;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * This class contains static methods to safely construct instances of the MCR for the deployed 
 * <code>calculateyieldtoprice</code>
 * component.
 */
public class CalculateyieldtopriceMCRFactory
{
    
    /** Component's id */
    private static final String sComponentId = "calculateyie_8F5FC995469541BF1FE1A616076E6CB3";
    
    /** Component name */
    private static final String sComponentName = "calculateyieldtoprice";
    
    
    /**
     * Not meant to be instantiated; use the static factory methods.
     */
    private CalculateyieldtopriceMCRFactory()
    {
    }
    
    
    /**
     * Default options: extract the CTF archive to the cache, reading it through this class's loader
     */
    private static final MWComponentOptions sDefaultComponentOptions = 
        new MWComponentOptions(  
                              MWCtfExtractLocation.EXTRACT_TO_CACHE, 
            new MWCtfClassLoaderSource(CalculateyieldtopriceMCRFactory.class)
        );  
    
    
    /**
     * Creates a new instance of the MCR for the deployed component.
     *
     * @param componentOptions {@link MWComponentOptions} specific to the type of location from which the
     * CTF archive is read.
     *
     * @return Newly created MCR instance
     *
     * @throws MWException An error has occurred during the loading of the CTF or during the
     * initialization of the MCR.
     */
    public static MWMCR newInstance(MWComponentOptions componentOptions) throws MWException
    {
        // A null componentOptions throws NullPointerException here. Only a missing archive source
        // is filled in from the defaults, and the caller's extract location is kept.
        if (null == componentOptions.getCtfSource()) {
            // setCtfSource is then called on this new object rather than on the options object the
            // caller passed in.
            componentOptions = new MWComponentOptions(componentOptions);
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }            
        return MWMCR.newInstance(	componentOptions, 
                                    CalculateyieldtopriceMCRFactory.class, 
                                    sComponentName, 
                                    sComponentId,
                                    new int[]{9,1,0});
    }
    
    
    /**
     * Creates a new instance of the MCR for the deployed component.
     *
     * @return Newly created MCR instance
     *
     * @throws MWException An error has occurred during the loading of the CTF or during the
     * initialization of the MCR.
     */
    public static MWMCR newInstance() throws MWException
    {
        // The shared default options already have a source, so they are passed through as they are
        // and no new object is made.
        return newInstance(sDefaultComponentOptions);
    }
}
