-- Organisation storage (app/ui/OrgStorageScreen.kt): the space the organisation's interview
-- recordings (org_recordings) and assessment uploads (objects in 'assessment-files' under the
-- organisation's id) take against its quota, read as app/meet/JsonResponseMapper.kt kind 15 reads
-- org_storage_overview. Owners and admins see every member's recordings and the retention;
-- other members see their own.

alter table public.organisations
  add column if not exists storage_quota            bigint not null default 10737418240,
  add column if not exists recording_retention_days int    not null default 90;

create table if not exists public.org_recordings (
  id         uuid primary key default gen_random_uuid(),
  org_id     uuid not null references public.organisations on delete cascade,
  session_id text,
  title      text,
  size       bigint not null default 0,
  status     text not null default 'ready',
  created_by uuid references auth.users on delete set null default auth.uid(),
  created_at timestamptz not null default now(),
  expires_at timestamptz
);
alter table public.org_recordings enable row level security;
create policy org_recordings_read on public.org_recordings for select to authenticated
  using (created_by = auth.uid() or private.org_role(org_id) in ('owner', 'admin'));

-- {is_admin, used, quota, pct, categories: {recordings: {count, bytes}, assessment_uploads: {bytes}},
--  mine: {count, bytes}, retention_days, largest: [{id, session_id, title, size, created_at,
--  expires_at, status, by}], per_member: [{name, count, bytes}]}
create or replace function public.org_storage_overview(p_org uuid) returns jsonb
language plpgsql stable security definer set search_path = public as $$
declare v_role text := private.org_role(p_org);
        v_admin boolean := v_role in ('owner', 'admin');
        v_rec_n int; v_rec_b bigint; v_up_b bigint; v_quota bigint;
begin
  if v_role is null then
    raise exception 'Not a member of this organisation' using errcode = '42501';
  end if;
  select count(*), coalesce(sum(size), 0) into v_rec_n, v_rec_b from public.org_recordings where org_id = p_org;
  select coalesce(sum(size), 0) into v_up_b from storage.objects
   where bucket_id = 'assessment-files' and (storage.foldername(name))[1] = p_org::text;
  select storage_quota into v_quota from public.organisations where id = p_org;
  return jsonb_build_object(
    'is_admin', v_admin,
    'used', v_rec_b + v_up_b,
    'quota', v_quota,
    'pct', round(100.0 * (v_rec_b + v_up_b) / greatest(v_quota, 1), 1),
    'categories', jsonb_build_object('recordings', jsonb_build_object('count', v_rec_n, 'bytes', v_rec_b),
                                     'assessment_uploads', jsonb_build_object('bytes', v_up_b)),
    'mine', (select jsonb_build_object('count', count(*), 'bytes', coalesce(sum(size), 0))
               from public.org_recordings where org_id = p_org and created_by = auth.uid()),
    'retention_days', (select recording_retention_days from public.organisations where id = p_org),
    'largest', (select coalesce(jsonb_agg(jsonb_build_object('id', r.id, 'session_id', r.session_id, 'title', r.title,
                  'size', r.size, 'created_at', r.created_at, 'expires_at', r.expires_at, 'status', r.status,
                  'by', coalesce(nullif(trim(p.full_name), ''), 'Member')) order by r.size desc), '[]'::jsonb)
                from (select * from public.org_recordings where org_id = p_org and (v_admin or created_by = auth.uid())
                      order by size desc limit 10) r left join public.profiles p on p.id = r.created_by),
    'per_member', case when v_admin then (select coalesce(jsonb_agg(jsonb_build_object(
                    'name', coalesce(nullif(trim(p.full_name), ''), 'Member'), 'count', m.n, 'bytes', m.b) order by m.b desc), '[]'::jsonb)
                  from (select created_by, count(*) n, sum(size) b from public.org_recordings where org_id = p_org group by created_by) m
                  left join public.profiles p on p.id = m.created_by) else '[]'::jsonb end);
end $$;
