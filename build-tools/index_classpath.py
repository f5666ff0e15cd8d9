#!/usr/bin/env python3
"""Lists the classes of the compile class path, the JDK and class dirs: index_classpath.py CP_FILE OUT DIR..."""
import sys, os, zipfile
cp = open(sys.argv[1]).read().strip().split(':')
out = set()
def add(name):
    if name.endswith('.class') and 'META-INF' not in name:
        n = name[:-6].replace('/', '.')
        out.add(n.replace('$', '.'))
for p in cp:
    if p.endswith('.jar') and os.path.isfile(p):
        try:
            with zipfile.ZipFile(p) as z:
                for n in z.namelist(): add(n)
        except Exception as e: print('skip', p, e, file=sys.stderr)
for d in sys.argv[3:]:
    for root, _, fs in os.walk(d):
        for f in fs:
            add(os.path.relpath(os.path.join(root, f), d))
import subprocess
jh = os.path.dirname(os.path.dirname(os.path.realpath(subprocess.check_output(['which', 'javac'], text=True).strip())))
for l in subprocess.check_output([os.path.join(jh, 'bin/jimage'), 'list', os.path.join(jh, 'lib/modules')], text=True).splitlines():
    l = l.strip()
    if l.endswith('.class'): add(l)
open(sys.argv[2], 'w').write('\n'.join(sorted(out)))
print(len(out))
