/*
 * Analytics event for a read-archive click that carries a name. toLog takes the log built by
 * LogEvent and adds the name as a "name" content field. Equality and hashing depend only on name.
 */
package rock.paper.scissors;

import com.aliyun.sls.android.producer.Log;

public final class LogEventReadArchiveClick extends LogEvent {
    public final String                    name;
    
    public LogEventReadArchiveClick(String name) {
        super("local_mod_read_archive_click");
        // Rejects a null name up front, which hashCode relies on because it calls name.hashCode
        // directly.
        KotlinIntrinsics.checkNotNullParameter(name, "name");
        this.name = name;
    }
    
    @Override
    public boolean equals(Object object) {
        if(this == object)
            return true;
        if(!(object instanceof LogEventReadArchiveClick))
            return false;
        final LogEventReadArchiveClick other = (LogEventReadArchiveClick)object;
        if(!ObjectHelper.areEqual(name, other.name))
            return false;
        return true;
    }
    
    @Override
    public int hashCode() {
        return name.hashCode();
    }
    
    @Override
    public final Log toLog() {
        final Log log = super.toLog();
        log.putContent("name", name);
        return log;
    }
    
    @Override
    public String toString() {
        return "LogEventReadArchiveClick(name=" + name + ')';
    }
}
