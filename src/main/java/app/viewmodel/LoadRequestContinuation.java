/*
 * Carries the suspended progress of the soundtrack album fetcher's loadRequest between
 * resumptions. Its fields keep that method's working values (counters, collections, the current
 * album, connection, error and reporter) across suspension points, and invokeSuspend records the
 * resumed value and re-enters loadRequest with this same object.
 */
package app.viewmodel;

import com.cytavio.api.cytavio.SecureStorageException;
import com.cytavio.kinoriumapp.domain.entities.SoundtrackAlbum;
import internal.ContinuationImpl;
import internal.DebugMetadata;
import api.WsConnection;
import reporting.ErrorReporter;

import java.util.Collection;
import java.util.Iterator;

@DebugMetadata(c = "com.cytavio.kinoriumapp.presentation.viewmodel.SoundtrackViewModel$getAllData$1", f = "SoundtrackViewModel.kt", l = {76, 64, 106}, m = "loadRequest", v = 1)
public final class LoadRequestContinuation extends ContinuationImpl {
    public Object result;
    // Holds the step to resume at; invokeSuspend sets its sign bit, which no non-negative step
    // number uses, before re-entering.
    public int state;
    public int index;
    public int page;
    public int total;
    public int offset;
    public int limit;
    public int count;
    public int retries;
    public Collection pending;
    public Collection collected;
    public SecureStorageException error;
    public LoadRequestContinuation parent;
    public String text;
    public Collection queue;
    public SoundtrackAlbum album;
    public WsConnection response;
    public SoundtrackViewModel item;
    public Iterator iterator;
    public ErrorReporter session;
    // The fetcher whose loadRequest this object resumes.
    public final SoundtrackAlbumFetcher owner;

    public LoadRequestContinuation(SoundtrackAlbumFetcher soundtrackAlbumFetcher, ContinuationImpl continuation) {
        super(continuation);
        owner = soundtrackAlbumFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        state |= Integer.MIN_VALUE;
        return owner.loadRequest(0, this);
    }
}
