package com.vellavia.calculateyieldtoprice;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The CalculateYieldToPrice class wraps a MATLAB <code>calculateYieldToPrice</code> function which is a deployed MATLAB function. It provides typed Java interfaces to allow developers to call the MATLAB function directly from Java.
 */
public class CalculateYieldToPrice extends MWComponentInstance<CalculateYieldToPrice> {
    /**
     * Tracks all instances of this class to ensure their dispose method is 
     * called on shutdown.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();
    
    /**
     * Component's function signatures
     */
    private static final MWFunctionSignature sCalculateYieldToPriceSignature = 
        new MWFunctionSignature(/* max outputs = */ 2,
                                /* has varargout = */ false,
                                /* function name = */ "calculateYieldToPrice",
                                /* max inputs = */ 5,
                                /* takes varargin = */ false);
    
    /**
     * Internal constructor to class CalculateYieldToPrice
     *
     * @param   handle   internal MWMCR instance
     * @throws  MWException   An error has occurred during the function call.
     */
    private CalculateYieldToPrice(MWMCR handle) throws MWException
    {
        // Registration happens only after the superclass constructor succeeds, so a failed
        // construction never leaves an entry in sInstances.
        super(handle);
        
        // sInstances is a plain HashSet, so every access locks on the class, the same lock used by
        // dispose and disposeAllInstances.
        synchronized (CalculateYieldToPrice.class) {
            sInstances.add(this);
        }
    }
    
    /**
     * Constructs a new instance of the <code>CalculateYieldToPrice</code> class.
     */
    public CalculateYieldToPrice() throws MWException
    {
        // Uses the factory defaults: the archive is read through the factory's class loader and
        // extracted to the cache.
        this(CalculateyieldtopriceMCRFactory.newInstance());
    }
    
    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        // The one directory is used both as the place the archive is read from and as the place it
        // is extracted to.
        return new MWComponentOptions(new MWCtfExtractLocation(path),
                                      new MWCtfDirectorySource(path));
    }
    
    /**
     * Constructs a new instance of the <code>CalculateYieldToPrice</code> class,
     * reading and extracting the CTF archive from the given directory.
     * @param path Directory containing the component's CTF archive.
     */
    public CalculateYieldToPrice(String path) throws MWException
    {
        this(CalculateyieldtopriceMCRFactory.newInstance(getPathToComponentOptions(path)));
    }
    
    /**
     * Constructs a new instance of the <code>CalculateYieldToPrice</code> class.
     * Use this constructor to specify the options required to instantiate this
     * component.  The options will be specific to the instance of this component being 
     * created.
     * @param componentOptions Options specific to the component.
     */
    public CalculateYieldToPrice(MWComponentOptions componentOptions) throws MWException
    {
        this(CalculateyieldtopriceMCRFactory.newInstance(componentOptions));
    }

    /** Frees native resources associated with this object */
    @Override
    public void dispose()
    {
        // The finally block unregisters this instance even when the superclass dispose throws, so
        // the set never holds an instance whose dispose already ran.
        try {
            super.dispose();
        } finally {
            // Java monitors are reentrant, so this also works when called from
            // disposeAllInstances, which already holds this lock.
            synchronized(CalculateYieldToPrice.class) {
                sInstances.remove(this);
            }
        }
    }
     
      
    /**
     * Invokes the first function specified by the entry point option of this 
     * component.
     */
    public static void main (
        String args[])
    {
        try {
            // This runtime instance is created directly and is never added to sInstances, so
            // disposeAllInstances does not reach it.
            MWMCR mcr = CalculateyieldtopriceMCRFactory.newInstance();
            mcr.runMain( sCalculateYieldToPriceSignature, args);
            // Reached only when runMain returns normally; if it throws, this runtime instance is
            // not disposed here.
            mcr.dispose();
        } catch (Throwable t) {
            // Any Throwable, including Errors, is printed and not rethrown, so main returns
            // normally after a failure.
            t.printStackTrace();
        }
    }
    
    /**
     * Disposes every instance still registered; each one stays disposed afterwards.
     */
    public static void disposeAllInstances()
    {
        synchronized(CalculateYieldToPrice.class) {
            // each dispose() removes itself from sInstances, so iterate over a copy
            List<Disposable> components = new ArrayList<Disposable>(sInstances);
            
            // A throwing dispose ends the loop early, and the instances after it in the copy are
            // left undisposed.
            for (Disposable component : components)
                component.dispose();
            
            // Reached only if no dispose threw; each dispose has already removed its own entry by
            // this point.
            sInstances.clear();
        }
    }
    
    /**
     * Provides the interface for calling the <code>calculateYieldToPrice</code> 
     * function where the <code>lhs</code> parameter is a <code>List</code> and the 
     * <code>rhs</code> parameter is a <code>List</code>, with all outputs returned in 
     * <code>lhs</code>, and all inputs being passed in <code>rhs</code>. 
     * @param lhs List in which to return outputs. Number of outputs (nargout) is
     * determined by allocated size of this List. Outputs are returned as 
     * sub-classes of <code>MWArray</code>. Each output array 
     * should be freed by calling its <code>dispose()</code> method. 
     * @param rhs List containing inputs. Number of inputs (nargin) is 
     * determined by the allocated size of this List. Input arguments
     * may be passed as sub-classes of <code>MWArray</code>, or as arrays of 
     * any supported Java type. Arguments passed as Java types are
     * converted to MATLAB arrays according to default conversion rules.
     * @exception MWException An error has occurred during the function call.
     */
    public void calculateYieldToPrice(
        List lhs, 
        List rhs) throws MWException
    {
        // nargout and nargin come from the list sizes; the signature allows at most 2 outputs and
        // 5 inputs.
        fMCR.invoke(lhs, rhs, sCalculateYieldToPriceSignature);
    }
    
    /**
     * Provides the interface for calling the <code>calculateYieldToPrice</code>
     * function where the <code>lhs</code> parameter is an array of Objects and the 
     * <code>rhs</code> parameter is an array of Objects, with all outputs returned in 
     * <code>lhs</code>, and all inputs being passed in <code>rhs</code>. 
     * @param lhs array in which to return outputs. Number of outputs (nargout) is
     * determined by allocated size of this array. Outputs are returned as 
     * sub-classes of <code>MWArray</code>. Each output array 
     * should be freed by calling its <code>dispose()</code> method.
     * @param rhs array containing inputs. Number of inputs (nargin) is 
     * determined by the allocated size of this array. Input arguments
     * may be passed as sub-classes of <code>MWArray</code>, or as arrays of 
     * any supported Java type. Arguments passed as Java types are
     * converted to MATLAB arrays according to default conversion rules.
     * @exception MWException An error has occurred during the function call.
     */
    public void calculateYieldToPrice(
        Object[] lhs, 
        Object[] rhs) throws MWException
    {
        // Arrays.asList returns a list backed by the array, so outputs written into the list show
        // up in the caller's lhs array.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sCalculateYieldToPriceSignature);
    }
    
    /**
     * Provides the interface for calling the <code>calculateYieldToPrice</code> 
     * function with a variable number of input arguments, with all outputs returned 
     * as an array of Objects, and all inputs being passed in <code>rhs</code>. 
     * @param nargout Number of outputs (nargout) returned on the
     * Java side. Outputs are returned as an array of Objects. Each 
     * output array returned in the array should be freed by calling its 
     * <code>dispose()</code> method.
     * @param rhs array containing all the inputs. Number of inputs (nargin) is 
     * determined by the allocated size of this array. Input arguments
     * may be passed as sub-classes of <code>MWArray</code>, or as arrays of 
     * any supported Java type. Arguments passed as Java types are
     * converted to MATLAB arrays according to default conversion rules.
     * @exception MWException An error has occurred during the function call.
     */
     @SuppressWarnings("all")
     public Object[] calculateYieldToPrice(
        int nargout, 
        Object... rhs) throws MWException
    {
        // The array length sets nargout, so 0 asks for no outputs and a negative value throws
        // NegativeArraySizeException before any call is made.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sCalculateYieldToPriceSignature), 
                    sCalculateYieldToPriceSignature);
        
        // Returns the same array the outputs were written into.
        return lhs;
    }
}
